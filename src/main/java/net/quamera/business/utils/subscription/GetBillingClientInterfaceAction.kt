/*
 * Passes the helper's billing client on to the callback when one exists. Without a client it shows
 * the subscription error toast, but only if showErrorToast is set. It then always hides the
 * progress dialog and runs the error callback, in that order.
 */
package net.quamera.business.utils.subscription

import net.quamera.business.R

internal class GetBillingClientInterfaceAction(
    private val showErrorToast: Boolean,
    private val helper: GoogleSubscriptionHelper,
    private val errorCallback: () -> Unit,
    private val callback: (GoogleSubscriptionHelper.BillingClientInterface) -> Unit
) : (GoogleSubscriptionHelper.BillingClientInterface?) -> Unit {
    override fun invoke(googleBillingClient: GoogleSubscriptionHelper.BillingClientInterface?) {
        if (googleBillingClient == null) {
            if (showErrorToast)
                helper.activityInterface.showErrorToast(helper.resourcesResolver.getString(R.string.subscription_google_play_error))
            helper.activityInterface.hideProgressDialog()
            errorCallback()
        } else {
            callback(googleBillingClient)
        }
    }
}
