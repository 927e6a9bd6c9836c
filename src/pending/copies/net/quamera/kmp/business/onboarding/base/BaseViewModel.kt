/*
 * Base class for onboarding view models that keeps the requests resolver handed to init and passes
 * all resolvers on to the parent view model. After init, getRequestEndpoint and resolve both go
 * through that stored resolver. resolve runs a request in viewModelScope and, when asked, lets the
 * resolver switch showProgressDialog on and off. Screens read that flag through
 * showProgressDialogOnScreen, and subclasses turn their own flows into StateFlows with the helpers
 * at the end.
 */
package net.quamera.kmp.business.onboarding.base

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import net.quamera.kmp.business.onboarding.api.base.BaseResponse
import net.quamera.kmp.business.onboarding.base.resolvers.AnalyticsResolver
import net.quamera.kmp.business.onboarding.base.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.base.resolvers.ExternalToolsResolver
import net.quamera.kmp.business.onboarding.base.resolvers.RequestsResolver
import net.quamera.kmp.business.onboarding.base.resolvers.UtilsResolver
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.viewmodels.CommonViewModel

/**
 * Base Onboarding View Model.
 * Should have all needed Resolvers.
 */
abstract class BaseViewModel<ENTRY_DATA_OBJECT: CommonEntryDataObject> :
    CommonViewModel<ENTRY_DATA_OBJECT, RequestsResolver, CacheResolver, AnalyticsResolver,
            UtilsResolver, ExternalToolsResolver>() {

    /**
     * Set only in init, so calling getRequestEndpoint or resolve before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestsResolver: RequestsResolver

    /**
     * Written by the loader callback that resolve passes to the resolver when showLoader is true.
     */
    val showProgressDialog = MutableStateFlow(false)
    /**
     * Holds false until something collects it, because Lazily starts sharing at the first
     * subscriber and then keeps sharing.
     */
    val showProgressDialogOnScreen = showProgressDialog.stateInViewModelScope(false, SharingStarted.Lazily)

    override fun init(
        requestsResolver: RequestsResolver,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver,
        utilsResolver: UtilsResolver,
        externalToolsResolver: ExternalToolsResolver
    ) {
        this.requestsResolver = requestsResolver
        super.init(requestsResolver, cacheResolver, analyticsResolver, utilsResolver,
            externalToolsResolver)
    }

    /**
     * Hands the class lookup straight to the stored resolver and adds no caching of its own.
     */
    fun <T : Any> getRequestEndpoint(requestEndpointClass: KClass<T>): T {
        return requestsResolver.getRequestEndpoint(requestEndpointClass)
    }

    fun <RESPONSE> resolve(
        requestCall: suspend () -> BaseResponse<RESPONSE>,
        showLoader: Boolean = true,
        showErrorFromException: Boolean = true,
        callback: ((BaseResponse.Success<RESPONSE>) -> Unit),
        errorCallback: ((BaseResponse.Error) -> Unit)? = null,
        nullResponseCallback: (() -> Unit)? = null
    ) {
        // Returns at once while the request runs in a coroutine, which is cancelled along with
        // viewModelScope.
        viewModelScope.launch {
            requestsResolver.resolve(
                requestCall,
                callback,
                errorCallback,
                nullResponseCallback,
                if (showLoader) {
                    { showProgress -> showProgressDialog.value = showProgress }
                } else {
                    // With showLoader false, the resolver gets null in place of a progress
                    // callback, so showProgressDialog is never changed by this call.
                    null
                },
                if (showErrorFromException) {
                    { }
                } else {
                    // The flag only chooses between an empty lambda and null.
                    null
                }
            )
        }
    }

    /**
     * Maps each value with [onNewValue] and shares the result as a StateFlow in viewModelScope.
     */
    protected fun <T, R> Flow<T>.mapAsStateInViewModelScope(
        initialValue: R,
        onNewValue: suspend (T) -> R
    ): StateFlow<R> {
        // onNewValue runs in the collecting coroutine for each upstream value: with upstream 1
        // then 2 and onNewValue multiplying by 10, it emits 10 then 20.
        return object : Flow<R> {
            override suspend fun collect(collector: FlowCollector<R>) {
                this@mapAsStateInViewModelScope.collect {
                    collector.emit(onNewValue(it))
                }
            }
        }.stateInViewModelScope(initialValue)
    }

    /**
     * Shares the flow as a StateFlow in viewModelScope; the upstream is only collected
     * once sharing starts.
     */
    private fun <T> Flow<T>.stateInViewModelScope(
        initialValue: T,
        started: SharingStarted = SharingStarted.Eagerly,
    ): StateFlow<T> {
        // Sharing is Eager by default, so the upstream is collected from creation until
        // viewModelScope ends.
        return this
            .startWhenViewModelInitialized()
            .stateIn(
                scope = viewModelScope,
                started = started,
                initialValue = initialValue
            )
    }

    private fun <T> Flow<T>.startWhenViewModelInitialized(): Flow<T> {
        return transformLatest { emitAll(this@startWhenViewModelInitialized) }
    }
}
