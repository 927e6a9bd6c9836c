/*
 * Handles the billing library's owned-purchases query result: it first reports the result to the
 * helper, then on success requests a nonce through helper.requestNonceIfNeeded and hands the
 * purchases on, and on failure passes the code and debug message to the error callback. The entry
 * nonce response and showErrorDialog flag go unchanged into every nonce request.
 */
package net.quamera.business.utils.subscription

import com.android.billingclient.api.BillingClient
import net.quamera.business.lib.connection.response.business.GoogleSubscriptionNonceResponse

private class OwnedPurchasesResultHandler(
    private val helper: GoogleSubscriptionHelper,
    private val forceGetNonceResponse: Boolean,
    private val entryNonceResponse: GoogleSubscriptionNonceResponse?,
    private val showErrorDialog: Boolean,
    private val callback: (List<GoogleSubscriptionHelper.GooglePurchase>, GoogleSubscriptionNonceResponse?) -> Unit,
    private val errorCallback: (Int?, String?) -> Unit
) : (Int, String, List<GoogleSubscriptionHelper.GooglePurchase>) -> Unit {

    override fun invoke(
        responseCode: Int, billingResultDebugMessage: String,
        purchases: List<GoogleSubscriptionHelper.GooglePurchase>
    ) {
        helper.reportBillingLibraryResultIfNeeded(responseCode, billingResultDebugMessage)
        // Any non-OK code skips the nonce request entirely and goes straight to the error
        // callback.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases.isEmpty()) {
                // With no purchases, a nonce is only fetched when forced; otherwise the callback
                // gets an empty list and a null nonce response.
                if (forceGetNonceResponse) {
                    helper.requestNonceIfNeeded(
                        entryNonceResponse,
                        showErrorDialog,
                        GetOwnedPurchasesNonceAction(callback),
                        GetOwnedPurchasesErrorAction(errorCallback)
                    )
                } else {
                    callback.invoke(emptyList(), null)
                }
            } else {
                // A nonce failure on this path reports null code and message.
                helper.requestNonceIfNeeded(
                    entryNonceResponse,
                    showErrorDialog,
                    { nonceResponse ->
                        // Filter out purchases intended for other accounts
                        val filteredPurchases =
                            purchases.filter { purchase ->
                                purchase.obfuscatedAccountId.isNullOrEmpty() ||
                                        purchase.obfuscatedAccountId ==
                                        nonceResponse.obfuscatedAccountId
                            }
                        // Purchases with no account id, or one equal to the nonce response's, are
                        // kept; e.g. ids null, A and B checked against A keep the first two.
                        callback.invoke(filteredPurchases, nonceResponse)
                    },
                    { errorCallback.invoke(null, null) })
            }
        } else {
            errorCallback.invoke(responseCode, billingResultDebugMessage)
        }
    }

}
