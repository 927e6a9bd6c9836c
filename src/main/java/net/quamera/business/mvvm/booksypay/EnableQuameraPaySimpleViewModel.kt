/*
 * Drives the screen that turns on the payment feature for the current business. On creation it
 * fetches onboarding data in viewModelScope into two state flows for the UI and logs the view.
 * Tapping enable logs two analytics events and sends a settings update with the flag set to true.
 * The handler passed to resolve then shows a toast, finishes with the returned settings in an OK
 * result and opens the about screen with the same entrancePath. Back finishes with an empty,
 * unmarked result.
 */
package net.quamera.business.mvvm.booksypay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.booksypay.QuameraPayRequest
import net.quamera.business.lib.connection.response.business.booksypay.QuameraPaySettingsResponse
import net.quamera.business.lib.data.booksypay.QuameraPaySettingsParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.QuameraPayUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.views.compose.booksypay.QuameraPayPaymentMethodsParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class EnableQuameraPaySimpleViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<EnableQuameraPaySimpleViewModel.EntryDataObject>(resolvers) {

    class EntryDataObject(
        val entrancePath: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ENABLE_QUAMERA_PAY_SIMPLE)

    /**
     * quameraPaySettings stays null on back; only the enable handler fills it, with the response
     * from the settings update.
     */
    class ExitDataObject(
        val quameraPaySettings: QuameraPaySettingsResponse? = null,
    ) : BaseExitDataObject()

    val quameraPayPaymentMethodsParams: MutableStateFlow<QuameraPayPaymentMethodsParams?> = MutableStateFlow(null)
    val pricingDetails: MutableStateFlow<String?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            // If the onboarding call returns null, neither flow is assigned and both keep their
            // initial null.
            QuameraPayUtils.requestQuameraPayOnboarding(
                this@EnableQuameraPaySimpleViewModel,
                getBusinessId(),
            )?.let { data ->
                quameraPayPaymentMethodsParams.value = data.quameraPayPaymentMethodsParams
                pricingDetails.value = data.pricingDetails
            }
        }
        /**
         * This call sits outside the launched block, so the view event is logged without waiting
         * for the onboarding result.
         */
        reportEvent("view_opened")
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onEnableQuameraPayClicked() {
        reportEvent("proceed_clicked")
        analyticsResolver.reportQuameraPayEnabled(data.entrancePath)
        requestEnableQuameraPay()
    }

    private fun requestEnableQuameraPay() {
        resolve(
            getRequestEndpoint(QuameraPayRequest::class.java).patchQuameraPaySettings(
                getBusinessId(),
                QuameraPaySettingsParams(true),
            ),
            { response: QuameraPaySettingsResponse ->
                analyticsResolver.reportSegmentEvent(SegmentEvent.QUAMERA_PAY_ACTIVATION_REQUESTED)
                showSuccessToast(R.string.quamera_pay_enable_bp_activated)

                // Finishing comes first and navigation second, and both run only inside the
                // response handler, so neither happens if resolve never calls it.
                finishWithResult(ExitDataObject(response).applyResultOk())
                navigateTo(
                    QuameraPayAboutViewModel.EntryDataObject(data.entrancePath),
                )
            },
        )
    }

    private fun reportEvent(
        eventAction: String,
    ) {
        analyticsResolver.reportBusinessPaymentAction(
            eventAction,
            "quamera_pay_activation_screen",
            data.entrancePath,
        )
    }
}
