/*
 * Handles the purchase update that follows a launched subscription purchase, after reporting its
 * code and message to the helper. Code 0 with purchases hands the first purchase to
 * callbackForPurchase when one is given. Otherwise it sends that purchase to the backend with the
 * nonce token. Code 7 shows the already-owned notice before the error callback, and every other
 * code goes to the error callback.
 */
package net.quamera.business.utils.subscription

import androidx.core.util.Consumer
import net.quamera.business.lib.connection.response.business.GoogleSubscriptionNonceResponse

internal class BuySubscriptionPurchaseUpdateListener(
    private val helper: GoogleSubscriptionHelper,
    private val callbackForPurchase: ((GoogleSubscriptionHelper.GooglePurchase) -> Unit)?,
    private val nonceResponse: GoogleSubscriptionNonceResponse?,
    private val callback: Consumer<GoogleSubscriptionHelper.BuySubscriptionResult>,
    private val errorCallback: ((Int?, String?) -> Unit)
) : (Int, String, List<GoogleSubscriptionHelper.GooglePurchase>) -> Unit {
    override fun invoke(code: Int, debugMessage: String, purchaseList: List<GoogleSubscriptionHelper.GooglePurchase>) {
        helper.reportBillingLibraryResultIfNeeded(code, debugMessage)
        when (code) {
            // OK
            0 -> {
                // Only the first purchase is used, and any further entries are ignored.
                if (purchaseList.isNotEmpty()) {
                    callbackForPurchase?.let {
                        it(purchaseList.first())
                    } ?: helper.sendPurchaseInfoToBackend(purchaseList.first(), nonceResponse?.nonceToken ?: "", callback)
                } else {
                    // An OK code with an empty list still counts as a failure, with null code and
                    // message.
                    errorCallback(null, null)
                }
            }
            // item already owned
            7 -> {
                helper.showAlreadyOwnedInfo()
                errorCallback(code, debugMessage)
            }
            else -> errorCallback(code, debugMessage)
        }
    }
}
