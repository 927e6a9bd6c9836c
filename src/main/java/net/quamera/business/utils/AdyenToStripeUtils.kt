/*
 * Asks the backend whether a business must consent to the payment-processor update, then shows a
 * warning toast or opens the payment processor update screen based on the returned status. Both
 * overloads follow the same decision table. One is driven from an activity and handles its own
 * progress dialog and thread switch. The other hands the request to a view model's resolve helper.
 * Navigation happens only for CONSENT_NEEDED, and only when the server's show flag or the caller's
 * force flag is true.
 */
package net.quamera.business.utils

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.connection.request.business.consents.AdyenToStripeConsentRequest
import net.quamera.business.lib.connection.response.business.consents.AdyenToStripeConsentResponse
import net.quamera.business.lib.data.business.consents.AdyenToStripeConsentStatus
import net.quamera.business.lib.data.business.consents.AdyenToStripeVariant
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.consents.PaymentProcessorUpdateViewModel

object AdyenToStripeUtils {

    @JvmStatic
    fun handleAdyenToStripeConsentIfNeeded(
        activity: BaseActivity,
        businessId: Int,
        forceShowUpdateConsent: Boolean
    ) {
        // The dialog is shown before the request is queued and is hidden again in the callback.
        activity.showProgressDialog()
        val request = QuameraApplication.getRetrofit()
            .create(AdyenToStripeConsentRequest::class.java)
        val call = request.get(businessId)
        // The response callback is wrapped in runOnUiThread so that the dialog, toast and
        // navigation calls all run on the main thread.
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            activity.runOnUiThread {
                // The dialog is hidden before the response is checked, so it also closes for a
                // null or failed response.
                activity.hideProgressDialog()
                // A null response or one carrying an exception ends here silently, with no toast
                // or navigation.
                if (response != null && !response.hasException()) {
                    // The cast relies on the handler returning the response type that matches this
                    // call.
                    val content = response as AdyenToStripeConsentResponse
                    when (content.consentStatus) {
                        AdyenToStripeConsentStatus.BAD_USER -> UiUtils.showWarningToast(
                            activity,
                            R.string.consents_migration_no_permission
                        )

                        AdyenToStripeConsentStatus.ALREADY_AGREED -> UiUtils.showWarningToast(
                            activity,
                            R.string.consents_migration_already_given
                        )

                        AdyenToStripeConsentStatus.CONSENT_NOT_NEEDED -> UiUtils.showWarningToast(
                            activity,
                            R.string.consents_migration_not_required
                        )

                        AdyenToStripeConsentStatus.CONSENT_NEEDED -> {
                            // The force flag overrides the server's flag. If both are false,
                            // CONSENT_NEEDED shows nothing at all.
                            if (content.showAdyenToStripeConsent || forceShowUpdateConsent) {
                                // A missing variant falls back to VARIANT_A. The deadline comes
                                // from the response's own date conversion.
                                activity.navigateTo(
                                    PaymentProcessorUpdateViewModel.EntryDataObject(
                                        businessId,
                                        "calendar",
                                        PaymentProcessorUpdateViewModel.Type.ExperimentVariant(
                                            adyenToStripeVariant = content.variant
                                                ?: AdyenToStripeVariant.VARIANT_A
                                        ),
                                        content.getDeadlineAsDate()
                                    )
                                )
                            }
                        }
                        // A null status is handled explicitly so the when stays exhaustive, and it
                        // does nothing.
                        null -> {
                            //Do nothing
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun handleAdyenToStripeConsentIfNeeded(
        viewModel: BaseViewModel<*>,
        businessId: Int,
        forceShowUpdateConsent: Boolean
    ) {
        // This mirrors the activity overload branch for branch. Here the request and the success
        // callback go through the view model's resolve, so there is no progress dialog or
        // runOnUiThread in this method.
        viewModel.resolve(
            request = viewModel.getRequestEndpoint(AdyenToStripeConsentRequest::class.java).get(businessId),
            onSuccess = { response: AdyenToStripeConsentResponse ->
                when (response.consentStatus) {
                    AdyenToStripeConsentStatus.BAD_USER -> viewModel.showWarningToast(
                        R.string.consents_migration_no_permission
                    )

                    AdyenToStripeConsentStatus.ALREADY_AGREED -> viewModel.showWarningToast(
                        R.string.consents_migration_already_given
                    )

                    AdyenToStripeConsentStatus.CONSENT_NOT_NEEDED -> viewModel.showWarningToast(
                        R.string.consents_migration_not_required
                    )

                    AdyenToStripeConsentStatus.CONSENT_NEEDED -> {
                        // The same rule applies as in the activity path: either flag being true
                        // opens the screen.
                        if (response.showAdyenToStripeConsent || forceShowUpdateConsent) {
                            viewModel.navigateTo(
                                PaymentProcessorUpdateViewModel.EntryDataObject(
                                    businessId,
                                    "calendar",
                                    PaymentProcessorUpdateViewModel.Type.ExperimentVariant(
                                        adyenToStripeVariant = response.variant ?: AdyenToStripeVariant.VARIANT_A
                                    ),
                                    response.getDeadlineAsDate()
                                )
                            )
                        }
                    }
                    // A null status does nothing here too.
                    null -> Unit
                }
            }
        )
    }
}
