package net.quamera.kmp.common.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.resolvers.CommonAnalyticsResolver
import net.quamera.kmp.common.logic.resolvers.CommonCacheResolver
import net.quamera.kmp.common.logic.resolvers.CommonExternalToolsResolver
import net.quamera.kmp.common.logic.resolvers.CommonFirestoreResolver
import net.quamera.kmp.common.logic.resolvers.CommonLegacyResultResolver
import net.quamera.kmp.common.logic.resolvers.CommonLocalizationHelperResolver
import net.quamera.kmp.common.logic.resolvers.CommonResolvers
import net.quamera.kmp.common.logic.resolvers.CommonResourcesResolver
import net.quamera.kmp.common.logic.resolvers.CommonUtilsResolver

/**
 * Base of every screen's view model: holds the resolvers, starts once with the screen's entry data,
 * and sends navigation (goToNewViewEvent) and finishing (finishViewEvent) to whatever shows it.
 * Resolvers come either through the constructor or through init, before start.
 */
abstract class CommonViewModel<
        ENTRY_DATA_OBJECT : CommonEntryDataObject,
        REQUESTS_RESOLVER,
        RESOURCES_RESOLVER : CommonResourcesResolver,
        CACHE_RESOLVER : CommonCacheResolver,
        ANALYTICS_RESOLVER : CommonAnalyticsResolver,
        LEGACY_RESULT_RESOLVER : CommonLegacyResultResolver,
        LOCALIZATION_HELPER_RESOLVER : CommonLocalizationHelperResolver,
        UTILS_RESOLVER : CommonUtilsResolver,
        EXTERNAL_TOOLS_RESOLVER : CommonExternalToolsResolver,
        FIRESTORE_RESOLVER : CommonFirestoreResolver,
        >(
    resolvers: CommonResolvers<
            REQUESTS_RESOLVER,
            RESOURCES_RESOLVER,
            CACHE_RESOLVER,
            ANALYTICS_RESOLVER,
            LEGACY_RESULT_RESOLVER,
            LOCALIZATION_HELPER_RESOLVER,
            UTILS_RESOLVER,
            EXTERNAL_TOOLS_RESOLVER,
            FIRESTORE_RESOLVER,
            >? = null,
) : ViewModel() {

    lateinit var resourcesResolver: RESOURCES_RESOLVER
        private set
    lateinit var cacheResolver: CACHE_RESOLVER
        private set
    lateinit var analyticsResolver: ANALYTICS_RESOLVER
        private set
    lateinit var legacyResultResolver: LEGACY_RESULT_RESOLVER
        private set
    lateinit var localizationHelperResolver: LOCALIZATION_HELPER_RESOLVER
        private set
    lateinit var utilsResolver: UTILS_RESOLVER
        private set
    lateinit var externalToolsResolver: EXTERNAL_TOOLS_RESOLVER
        private set
    lateinit var firestoreResolver: FIRESTORE_RESOLVER
        private set

    /**
     * Entry data of the screen the view model shows; set by the first start.
     */
    var entryDataObject: ENTRY_DATA_OBJECT? = null
        private set

    private var renderReported = false

    /**
     * True once the screen's first data is in: at the start, unless setInitialDataLoadedInInit
     * says the view model sets it itself when its data arrives.
     */
    val initialDataLoaded = MutableStateFlow(false)

    /** True once the view model is started: the eager states start then, as their transforms may read its resolvers and entry data. */
    private val viewModelStarted = MutableStateFlow(false)

    val goToNewViewEvent = Channel<CommonEntryDataObject>(Channel.CONFLATED)
    val finishViewEvent = Channel<CommonExitDataObject>(Channel.CONFLATED)

    init {
        resolvers?.let {
            init(
                it.requestsResolver,
                it.resourcesResolver,
                it.cacheResolver,
                it.analyticsResolver,
                it.legacyResultResolver,
                it.localizationHelperResolver,
                it.utilsResolver,
                it.externalToolsResolver,
                it.firestoreResolver,
            )
        }
    }

    open fun init(
        requestsResolver: REQUESTS_RESOLVER,
        resourcesResolver: RESOURCES_RESOLVER,
        cacheResolver: CACHE_RESOLVER,
        analyticsResolver: ANALYTICS_RESOLVER,
        legacyResultResolver: LEGACY_RESULT_RESOLVER,
        localizationHelperResolver: LOCALIZATION_HELPER_RESOLVER,
        utilsResolver: UTILS_RESOLVER,
        externalToolsResolver: EXTERNAL_TOOLS_RESOLVER,
        firestoreResolver: FIRESTORE_RESOLVER,
    ) {
        this.resourcesResolver = resourcesResolver
        this.cacheResolver = cacheResolver
        this.analyticsResolver = analyticsResolver
        this.legacyResultResolver = legacyResultResolver
        this.localizationHelperResolver = localizationHelperResolver
        this.utilsResolver = utilsResolver
        this.externalToolsResolver = externalToolsResolver
        this.firestoreResolver = firestoreResolver
    }

    /**
     * Starts the view model with its entry data, once: a view model kept over a configuration
     * change is not started again.
     */
    fun startIfNew(data: ENTRY_DATA_OBJECT) {
        if (entryDataObject != null) return
        entryDataObject = data
        renderAction()?.let { externalToolsResolver.datadogStartRumCustomAction(it) }
        beforeStartExtraAction(data)
        if (setInitialDataLoadedInInit()) setInitialDataLoaded()
        start(data)
        viewModelStarted.value = true
    }

    open fun setInitialDataLoadedInInit(): Boolean = true

    fun setInitialDataLoaded() {
        initialDataLoaded.value = true
    }

    /**
     * Called by the screen once its first frame is shown; ends the render action begun in
     * startIfNew.
     */
    fun reportViewDidAppear() {
        if (renderReported) return
        renderReported = true
        renderAction()?.let { externalToolsResolver.datadogStopRumCustomAction(it) }
    }

    /**
     * The Datadog action timed from start to the first frame; null times nothing.
     */
    abstract fun renderAction(): RumCustomActionInterface?

    open fun beforeStartExtraAction(data: ENTRY_DATA_OBJECT) {}

    open fun start(data: ENTRY_DATA_OBJECT) {}

    /**
     * Data a screen opened from this one returned when it finished.
     */
    open fun beBackWithData(data: CommonExitDataObject) {}

    abstract fun backPressed()

    fun navigateTo(entryDataObject: CommonEntryDataObject) {
        sendInViewModelScope(goToNewViewEvent, entryDataObject)
    }

    fun finishWithResult(exitDataObject: CommonExitDataObject) {
        sendInViewModelScope(finishViewEvent, exitDataObject)
    }

    fun <T> sendInViewModelScope(channel: Channel<T>, value: T) {
        viewModelScope.launch { channel.send(value) }
    }

    @JvmName("sendToChannelInViewModelScope")
    fun <T> Channel<T>.sendInViewModelScope(value: T) = sendInViewModelScope(this, value)

    fun <T> Flow<T>.stateInViewModelScope(
        initialValue: T,
        started: SharingStarted = SharingStarted.Eagerly,
    ): StateFlow<T> = stateIn(viewModelScope, if (started == SharingStarted.Eagerly) afterStart else started, initialValue)

    /** Eagerly, but not before the view model is started (its states are made before init and start). */
    private val afterStart = object : SharingStarted {
        override fun command(subscriptionCount: StateFlow<Int>) = viewModelStarted.filter { it }.map { SharingCommand.START }
    }

    /**
     * With lazily, the flow is collected only once the first subscriber appears.
     */
    fun <T> Flow<T>.stateInViewModelScope(initialValue: T, lazily: Boolean): StateFlow<T> =
        stateInViewModelScope(initialValue, if (lazily) SharingStarted.Lazily else SharingStarted.Eagerly)

    fun <T, R> Flow<T>.mapAsStateInViewModelScope(
        initialValue: R,
        transform: suspend (T) -> R,
    ): StateFlow<R> = map(transform).stateInViewModelScope(initialValue)

    fun <T, R> Flow<T>.mapAsStateInViewModelScope(
        initialValue: R,
        lazily: Boolean,
        transform: suspend (T) -> R,
    ): StateFlow<R> = map(transform).stateInViewModelScope(initialValue, lazily)

    /**
     * The initial value is the transform of the state flow's current value. A view model built
     * with no arguments gets its resolvers by init, right after its constructor, which builds
     * these flows: it starts from null, as its screens read them, and maps from the main thread's
     * next turn on, once it has them.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T, R> mapAsStateInViewModelScope(
        stateFlow: StateFlow<T>,
        transform: (T) -> R,
    ): StateFlow<R> = if (this::resourcesResolver.isInitialized) {
        stateFlow.mapAsStateInViewModelScope(transform(stateFlow.value), transform)
    } else {
        stateFlow.map(transform).stateIn(
            kotlinx.coroutines.CoroutineScope(viewModelScope.coroutineContext + kotlinx.coroutines.Dispatchers.Main),
            SharingStarted.Eagerly,
            null as R,
        )
    }

    fun <T1, T2, R> combineAsStateInViewModelScope(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        initialValue: R,
        transform: suspend (T1, T2) -> R,
    ): StateFlow<R> = combine(flow1, flow2, transform).stateInViewModelScope(initialValue)

    fun <T1, T2, T3, R> combineAsStateInViewModelScope(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        initialValue: R,
        transform: suspend (T1, T2, T3) -> R,
    ): StateFlow<R> = combine(flow1, flow2, flow3, transform).stateInViewModelScope(initialValue)

    fun <T1, T2, T3, T4, R> combineAsStateInViewModelScope(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        initialValue: R,
        transform: suspend (T1, T2, T3, T4) -> R,
    ): StateFlow<R> = combine(flow1, flow2, flow3, flow4, transform).stateInViewModelScope(initialValue)

    fun <T1, T2, T3, T4, T5, R> combineAsStateInViewModelScope(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        initialValue: R,
        transform: suspend (T1, T2, T3, T4, T5) -> R,
    ): StateFlow<R> = combine(flow1, flow2, flow3, flow4, flow5, transform).stateInViewModelScope(initialValue)

    /**
     * The StateFlow forms take no initial value: it is the transform of the flows' current values,
     * or null, as in mapAsStateInViewModelScope, while the resolvers are not yet set.
     */
    fun <T1, T2, R> combineAsStateInViewModelScope(
        flow1: StateFlow<T1>,
        flow2: StateFlow<T2>,
        transform: (T1, T2) -> R,
    ): StateFlow<R> = combine(flow1, flow2) { a, b -> transform(a, b) }
        .let { stateOfCombined(it) { transform(flow1.value, flow2.value) } }

    fun <T1, T2, T3, R> combineAsStateInViewModelScope(
        flow1: StateFlow<T1>,
        flow2: StateFlow<T2>,
        flow3: StateFlow<T3>,
        transform: (T1, T2, T3) -> R,
    ): StateFlow<R> = combine(flow1, flow2, flow3) { a, b, c -> transform(a, b, c) }
        .let { stateOfCombined(it) { transform(flow1.value, flow2.value, flow3.value) } }

    fun <T1, T2, T3, T4, R> combineAsStateInViewModelScope(
        flow1: StateFlow<T1>,
        flow2: StateFlow<T2>,
        flow3: StateFlow<T3>,
        flow4: StateFlow<T4>,
        transform: (T1, T2, T3, T4) -> R,
    ): StateFlow<R> = combine(flow1, flow2, flow3, flow4) { a, b, c, d -> transform(a, b, c, d) }
        .let { stateOfCombined(it) { transform(flow1.value, flow2.value, flow3.value, flow4.value) } }

    @Suppress("UNCHECKED_CAST")
    private fun <R> stateOfCombined(flow: Flow<R>, initialValue: () -> R): StateFlow<R> =
        if (this::resourcesResolver.isInitialized) {
            flow.stateInViewModelScope(initialValue())
        } else {
            flow.stateIn(
                kotlinx.coroutines.CoroutineScope(viewModelScope.coroutineContext + kotlinx.coroutines.Dispatchers.Main),
                SharingStarted.Eagerly,
                null as R,
            )
        }

    fun <T1, T2, R> Flow<T1>.flowCombineAsStateInViewModelScope(
        flow2: Flow<T2>,
        initialValue: R,
        transform: suspend (T1, T2) -> R,
    ): StateFlow<R> = combineAsStateInViewModelScope(this, flow2, initialValue, transform)
}
