/*
 * Passes a received nonce response on to the callback together with an empty purchase list, so the
 * callback sees no owned purchases.
 */
package net.quamera.business.utils.subscription

import net.quamera.business.lib.connection.response.business.GoogleSubscriptionNonceResponse

internal class GetOwnedPurchasesNonceAction(
    private val callback: (List<GoogleSubscriptionHelper.GooglePurchase>, GoogleSubscriptionNonceResponse?) -> Unit
) : (GoogleSubscriptionNonceResponse) -> Unit {
    override fun invoke(nonceResponse: GoogleSubscriptionNonceResponse) {
        callback(listOf(), nonceResponse)
    }
}
