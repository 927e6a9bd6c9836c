package net.quamera.common.base.core.logic.viewmodels

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.core.logic.resolvers.CoreAnalyticsResolver
import net.quamera.common.base.core.logic.resolvers.CoreCacheResolver
import net.quamera.common.base.core.logic.resolvers.CoreExternalToolsResolver
import net.quamera.common.base.core.logic.resolvers.CoreFirestoreResolver
import net.quamera.common.base.core.logic.resolvers.CoreLegacyResultResolver
import net.quamera.common.base.core.logic.resolvers.CoreLocalizationHelperResolver
import net.quamera.common.base.core.logic.resolvers.CoreRequestsResolver
import net.quamera.common.base.core.logic.resolvers.CoreResolvers
import net.quamera.common.base.core.logic.resolvers.CoreResourcesResolver
import net.quamera.common.base.core.logic.resolvers.CoreUtilsResolver
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.viewmodels.CommonViewModel
import retrofit2.Call

/**
 * Android view model of the app's screens: CommonViewModel with the requests resolver, request
 * handling with a shared progress dialog and error toasts, the activity lifecycle callbacks and
 * results of screens started the old way.
 *
 * extraData is handed to consumeExtraData just before the first start.
 */
abstract class CoreViewModel<
        ENTRY_DATA_OBJECT : CommonEntryDataObject,
        REQUESTS_RESOLVER : CoreRequestsResolver,
        RESOURCES_RESOLVER : CoreResourcesResolver,
        CACHE_RESOLVER : CoreCacheResolver,
        ANALYTICS_RESOLVER : CoreAnalyticsResolver,
        LEGACY_RESULT_RESOLVER : CoreLegacyResultResolver,
        LOCALIZATION_HELPER_RESOLVER : CoreLocalizationHelperResolver,
        UTILS_RESOLVER : CoreUtilsResolver,
        EXTERNAL_TOOLS_RESOLVER : CoreExternalToolsResolver,
        FIRESTORE_RESOLVER : CoreFirestoreResolver,
        >(
    resolvers: CoreResolvers<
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
    private val extraData: Any? = null,
) : CommonViewModel<
        ENTRY_DATA_OBJECT,
        REQUESTS_RESOLVER,
        RESOURCES_RESOLVER,
        CACHE_RESOLVER,
        ANALYTICS_RESOLVER,
        LEGACY_RESULT_RESOLVER,
        LOCALIZATION_HELPER_RESOLVER,
        UTILS_RESOLVER,
        EXTERNAL_TOOLS_RESOLVER,
        FIRESTORE_RESOLVER,
        >(resolvers) {

    /**
     * Set by init, which the constructor runs when resolvers are passed to it.
     */
    lateinit var requestsResolver: REQUESTS_RESOLVER
        private set

    /**
     * The response of a request that failed and asked for the error toast.
     */
    val showErrorToastFromExceptionEvent = MutableLiveData<Event<BaseResponse>>()

    /**
     * True while the container shows its progress dialog: while at least one request started with
     * showProgress runs, or as the view model posts it around its own work.
     */
    val showProgressDialog = MutableLiveData(false)
    private var requestsInProgress = 0

    override fun init(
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
        this.requestsResolver = requestsResolver
        super.init(
            requestsResolver,
            resourcesResolver,
            cacheResolver,
            analyticsResolver,
            legacyResultResolver,
            localizationHelperResolver,
            utilsResolver,
            externalToolsResolver,
            firestoreResolver,
        )
    }

    /**
     * Gives the extra data (the constructor's unless another is passed) to consumeExtraData, then
     * starts the view model with the entry data, once.
     */
    @Suppress("UNCHECKED_CAST")
    fun startViewModel(entryDataObject: CommonEntryDataObject, extraData: Any? = this.extraData) {
        consumeExtraData(extraData)
        startIfNew(entryDataObject as ENTRY_DATA_OBJECT)
    }

    /**
     * Extra data given next to the entry data, such as the state of a running walkthrough.
     */
    open fun consumeExtraData(extraData: Any?) {}

    /**
     * Each screen's first frame is reported under the view model's name.
     */
    override fun renderAction(): RumCustomActionInterface = ScreenRenderAction(javaClass.simpleName)

    private class ScreenRenderAction(screenName: String) : RumCustomActionInterface {
        override val actionName: String = "${screenName}_render"
    }

    // region Activity lifecycle
    /**
     * Runs whenever the container resumes, after the first start too.
     */
    open fun beBackToActivity() {}

    open fun activityPaused() {}

    open fun activityStopped() {}

    open fun activityDestroyed() {}
    // endregion

    /**
     * Result of a screen started for a result the old way, with its untyped result data.
     */
    open fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LEGACY_RESULT_RESOLVER
    ) {}

    fun callLegacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?) {
        legacyBeBackWithData(requestCode, resultCode, result, legacyResultResolver)
    }

    // region Resources
    fun getString(@StringRes id: Int): String = resourcesResolver.getString(id)

    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String =
        resourcesResolver.getQuantityString(id, quantity)
    // endregion

    // region Requests
    fun <T> getRequestEndpoint(requestClass: Class<T>, requestType: RequestType = RequestType.Quamera()): T =
        requestsResolver.getRequestEndpoint(requestClass, requestType)

    inline fun <reified T> getRequestEndpoint(requestType: RequestType = RequestType.Quamera()): T =
        getRequestEndpoint(T::class.java, requestType)

    /**
     * Runs the request: onSuccess gets the response, onError an error the server answered with,
     * and onFailure a request that got no answer; a caller that gives only one of the two gets both. With
     * showProgress the progress dialog shows while the request runs; with showErrorToast every
     * error and failure is also posted to showErrorToastFromExceptionEvent.
     */
    fun <T : BaseResponse> resolve(
        request: Call<out T>,
        onSuccess: (T) -> Unit,
        showProgress: Boolean = true,
        onError: ((BaseResponse) -> Unit)? = null,
        showErrorToast: Boolean = true,
        onFailure: ((BaseResponse) -> Unit)? = null,
        useCache: Boolean = false,
    ) {
        requestsResolver.resolve(
            request,
            onSuccess,
            onError = { response ->
                (onError ?: onFailure)?.invoke(response)
                if (showErrorToast) showErrorToastFromExceptionEvent.postEvent(response)
            },
            onComplete = {},
            onProgress = { inProgress -> if (showProgress) updateProgress(inProgress) },
            onFailure = { response ->
                (onFailure ?: onError)?.invoke(response)
                if (showErrorToast) showErrorToastFromExceptionEvent.postEvent(response)
            },
            useCache = useCache,
        )
    }

    /**
     * The same as resolve(request, ...) with the call as receiver.
     */
    fun <T : BaseResponse> Call<out T>.resolve(
        onSuccess: (T) -> Unit,
        showProgress: Boolean = true,
        onError: ((BaseResponse) -> Unit)? = null,
        showErrorToast: Boolean = true,
        onFailure: ((BaseResponse) -> Unit)? = null,
    ) = resolve(this, onSuccess, showProgress, onError, showErrorToast, onFailure)

    @Synchronized
    private fun updateProgress(started: Boolean) {
        requestsInProgress = (requestsInProgress + if (started) 1 else -1).coerceAtLeast(0)
        showProgressDialog.postValue(requestsInProgress > 0)
    }
    // endregion
}
