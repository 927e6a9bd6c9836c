/*
 * Starts a subscription purchase on a ready billing client, passing the nonce response's account
 * id and the token of any purchase being replaced. The launch result is reported to the helper
 * first. Then a code of 0 arms the client's purchase update listener with the same nonce and
 * callbacks, so the later purchase result is routed correctly.
 */
package net.quamera.business.utils.subscription

import androidx.core.util.Consumer
import net.quamera.business.lib.connection.response.business.GoogleSubscriptionNonceResponse

internal class BuySubscriptionBillingClientAction(
    private val productDetailsToBuy: GoogleSubscriptionHelper.ProductDetails,
    private val nonceResponse: GoogleSubscriptionNonceResponse?,
    private val purchaseToReplaceToken: String?,
    private val errorCallback: ((Int?, String?) -> Unit),
    private val helper: GoogleSubscriptionHelper,
    private val callbackForPurchase: ((GoogleSubscriptionHelper.GooglePurchase) -> Unit)?,
    private val callback: Consumer<GoogleSubscriptionHelper.BuySubscriptionResult>
) : (GoogleSubscriptionHelper.BillingClientInterface) -> Unit {
    override fun invoke(billingClient: GoogleSubscriptionHelper.BillingClientInterface) {
        val launchBillingFlowResponse =
            billingClient.launchBillingFlow(
                productDetailsToBuy,
                nonceResponse?.obfuscatedAccountId,
                purchaseToReplaceToken
            )

        // A null launch result skips reporting and then fails the 0 check below, so it reaches the
        // error callback with a null code and a null message.
        launchBillingFlowResponse?.let { helper.reportBillingLibraryResultIfNeeded(it.first, it.second) }

        when {
            // 0: OK
            launchBillingFlowResponse?.first == 0 -> {
                // The listener is only installed after a successful launch, so a failed launch
                // never leaves a listener waiting for updates.
                billingClient.setPurchaseUpdateListener(
                    BuySubscriptionPurchaseUpdateListener(
                        helper,
                        callbackForPurchase,
                        nonceResponse,
                        callback,
                        errorCallback
                    )
                )
            }
            else -> errorCallback(launchBillingFlowResponse?.first, launchBillingFlowResponse?.second)
        }
    }
}
