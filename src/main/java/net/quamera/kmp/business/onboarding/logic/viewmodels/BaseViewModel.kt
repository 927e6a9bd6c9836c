/*
 * Provides the shared base for onboarding screen view models on top of CommonViewModel. It runs
 * network requests in viewModelScope and maps their callbacks onto a progress flag, an error toast
 * and the caller's handlers. Back presses go through the confirm dialog state before reaching the
 * screen. A conflated toast channel carries messages to the UI. A screen-open analytics event is
 * sent when the screen starts and again when it gets data back. init must run before any request
 * or endpoint lookup, because requestsResolver is set only there.
 */
package net.quamera.kmp.business.onboarding.logic.viewmodels

import androidx.lifecycle.viewModelScope
import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.no_connection_title
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.resolvers.AnalyticsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.ExternalToolsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.LocalizationHelperResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.RequestsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.resolvers.ResourcesResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.UtilsResolver
import net.quamera.kmp.common.logic.analytics.AnalyticsScreen
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.resolvers.CommonFirestoreResolver
import net.quamera.kmp.common.logic.resolvers.CommonLegacyResultResolver
import net.quamera.kmp.common.logic.viewmodels.CommonViewModel
import net.quamera.kmp.common.ui.dialogs.ConfirmDialogParams
import net.quamera.kmp.common.ui.dialogs.ToastParams
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringResource
import kotlin.reflect.KClass

abstract class BaseViewModel<ENTRY_DATA_OBJECT : CommonEntryDataObject>(
    resolvers: Resolvers? = null,
) : CommonViewModel<
        ENTRY_DATA_OBJECT,
        RequestsResolver,
        ResourcesResolver,
        CacheResolver,
        AnalyticsResolver,
        CommonLegacyResultResolver,
        LocalizationHelperResolver,
        UtilsResolver,
        ExternalToolsResolver,
        CommonFirestoreResolver,
        >(resolvers
) {

    /**
     * When this stays null, sendScreenOpenIfNeeded sends nothing.
     */
    open val nameForScreenOpenEvent: AnalyticsScreen? = null

    /**
     * Set only in init; calling resolve or getRequestEndpoint before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var requestsResolver: RequestsResolver
    /**
     * When false, a back press with no confirm dialog open is ignored.
     */
    var shouldHandleBackPressed = true

    // Base Dialogs

    val showProgressDialog = MutableStateFlow(false)
    /**
     * Read-only view of showProgressDialog that starts as false; with Lazily, sharing begins at
     * the first subscriber and then keeps running.
     */
    val showProgressDialogOnScreen = showProgressDialog.stateInViewModelScope(false, started = SharingStarted.Lazily)

    /**
     * Null means no dialog is shown; handleBackPressed checks this before anything else.
     */
    val showConfirmDialog = MutableStateFlow<ConfirmDialogParams?>(null)

    // Base Events

    val showToastEvent = Channel<ToastParams>(Channel.CONFLATED)

    /**
     * Coming back to this screen with data counts as a new screen open for analytics.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        sendScreenOpenIfNeeded()
    }

    fun handleBackPressed() {
        // An open dialog always consumes the back press. It closes only if it can be dismissed,
        // and backPressed is not reached in either case.
        showConfirmDialog.value?.let { params ->
            if (params.canBeDismissed) {
                // onDismiss runs before the dialog state is cleared.
                params.onDismiss?.invoke()
                showConfirmDialog.value = null
            }
            return
        }
        // Reached only when no confirm dialog is open.
        if (shouldHandleBackPressed) {
            backPressed()
        }
    }

    override fun init(
        requestsResolver: RequestsResolver,
        resourcesResolver: ResourcesResolver,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver,
        legacyResultResolver: CommonLegacyResultResolver,
        localizationHelperResolver: LocalizationHelperResolver,
        utilsResolver: UtilsResolver,
        externalToolsResolver: ExternalToolsResolver,
        firestoreResolver: CommonFirestoreResolver,
    ) {
        // Keeps this subclass-typed reference for resolve and getRequestEndpoint.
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
     * Sends the screen-open event once the entry data has arrived.
     */
    override fun beforeStartExtraAction(data: ENTRY_DATA_OBJECT) {
        sendScreenOpenIfNeeded()
    }

    fun <T: Any> getRequestEndpoint(requestEndpointClass: KClass<T>): T = requestsResolver.getRequestEndpoint(requestEndpointClass)

    /**
     * For example, getRequestEndpoint<Foo>() is the same call as getRequestEndpoint(Foo::class).
     */
    inline fun <reified T : Any> getRequestEndpoint(): T = getRequestEndpoint(T::class)

    fun <RESPONSE> resolve (
        request: suspend () -> BaseResponse<RESPONSE>,
        showLoader: Boolean = true,
        handleError: Boolean = true,
        allowParallelRequests: Boolean = true,
        onSuccess: (BaseResponse.Success<RESPONSE>) -> Unit,
        onError: ((BaseResponse.Error) -> Unit)? = null,
        nullResponseCallback: (() -> Unit)? = null,
    ) {
        // A request that allows no parallel one cancels the previous such request first, so only
        // the latest answer arrives.
        if (!allowParallelRequests) exclusiveRequestJob?.cancel()
        // The launched job is tied to viewModelScope. Success with null data goes to
        // nullResponseCallback when one is given; otherwise onSuccess gets the null data. onError
        // runs on every error. The progress flag follows loading state only when showLoader is
        // true. A toast is shown on the final error only when handleError is true.
        val job = viewModelScope.launch {
            requestsResolver.resolve(
                request = request,
                onSuccess = { response ->
                    if (response.data == null && nullResponseCallback != null) nullResponseCallback() else onSuccess(response)
                },
                onError = { onError?.invoke(it) },
                onLoading = { newState -> if (showLoader) showProgressDialog.value = newState },
                onFinalError = { if (handleError) showToastFromException(it) },
            )
        }
        // Only exclusive requests are tracked here, so requests that allow parallel runs are never
        // cancelled by a later call.
        if (!allowParallelRequests) exclusiveRequestJob = job
    }

    private var exclusiveRequestJob: Job? = null

    // region Base Dialogs

    fun showConfirmDialog(params: ConfirmDialogParams) { showConfirmDialog.value = params }

    // endregion

    // region ToastEvents

    fun showSuccessToast(resId: StringResource) {
        // Resolves the text through resourcesResolver first, then shows it as a success toast.
        showSuccessToast(getString(resId))
    }

    fun showSuccessToast(message: String) {
        sendShowToastEvent(message, ToastParams.Style.SUCCESS)
    }

    fun showToastFromException(response: BaseResponse.Error) {
        // parseErrorMessage gets the no-connection title so a connectivity failure can show that
        // text instead of the server message.
        sendShowToastEvent(
            message = response.parseErrorMessage(
                noConnectionText = getString(Res.string.no_connection_title),
            ),
            style = ToastParams.Style.ERROR,
        )
    }

    // endregion

    // region Localization

    protected fun getString(id: StringResource): String {
        // Goes through the resolver given in init rather than reading platform resources directly.
        return resourcesResolver.getString(id)
    }

    protected fun getQuantityString(id: PluralStringResource, quantity: Int): String {
        return resourcesResolver.getQuantityString(id, quantity)
    }

    // endregion

    private fun sendScreenOpenIfNeeded() {
        // Does nothing for screens that do not set nameForScreenOpenEvent.
        nameForScreenOpenEvent?.let { analyticsResolver.screenOpen(it) }
    }

    private fun sendShowToastEvent(message: String, style: ToastParams.Style) {
        // The channel is conflated, so if the UI has not read a toast yet, a newer one replaces
        // it.
        sendInViewModelScope(showToastEvent, ToastParams(message, style))
    }
}
