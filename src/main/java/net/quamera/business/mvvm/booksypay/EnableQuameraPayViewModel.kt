/*
 * Backs the activation screen for the payment feature, with the same flow as its simple
 * counterpart but without passing settings back. Creation loads onboarding data into two state
 * flows and logs the view. Enabling logs analytics and sends the settings update with the flag set
 * to true. The success lambda reports a Segment event, shows a toast, finishes with an OK result
 * and opens the about screen, carrying entrancePath forward. Back logs a cancel and finishes
 * unmarked.
 */
package net.quamera.business.mvvm.booksypay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.booksypay.QuameraPayRequest
import net.quamera.business.lib.data.booksypay.QuameraPaySettingsParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.QuameraPayUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.views.compose.booksypay.QuameraPayPaymentMethodsParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class EnableQuameraPayViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<EnableQuameraPayViewModel.EntryDataObject>(resolvers) {

    class EntryDataObject(
            val entrancePath: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ENABLE_QUAMERA_PAY)

    /**
     * This result holds no data, so the caller gets only the OK flag and not the updated settings.
     */
    class ExitDataObject() : BaseExitDataObject()

    val quameraPayPaymentMethodsParams: MutableStateFlow<QuameraPayPaymentMethodsParams?> = MutableStateFlow(null)
    val pricingDetails: MutableStateFlow<String?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            QuameraPayUtils.requestQuameraPayOnboarding(
                this@EnableQuameraPayViewModel,
                getBusinessId(),
            )?.let { data ->
                quameraPayPaymentMethodsParams.value = data.quameraPayPaymentMethodsParams
                pricingDetails.value = data.pricingDetails
            }
        }
        reportEvent("view_opened")
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onEnableQuameraPayClicked() {
        reportEvent("proceed_clicked")
        analyticsResolver.reportQuameraPayEnabled(data.entrancePath)

        // The handler ignores the response it is given; its invocation alone triggers the Segment
        // event, toast, OK finish and navigation with the unchanged entrancePath.
        resolve(
            getRequestEndpoint(QuameraPayRequest::class.java).patchQuameraPaySettings(
                getBusinessId(),
                QuameraPaySettingsParams(true),
            ),
            {
                analyticsResolver.reportSegmentEvent(SegmentEvent.QUAMERA_PAY_ACTIVATION_REQUESTED)
                showSuccessToast(R.string.quamera_pay_enable_bp_activated)

                finishWithResult(ExitDataObject().applyResultOk())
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
