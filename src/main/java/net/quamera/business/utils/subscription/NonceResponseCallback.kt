/*
 * Passes each nonce response unchanged to the wrapped callback, so a plain lambda can serve where
 * this function type is expected.
 */
package net.quamera.business.utils.subscription

import net.quamera.business.lib.connection.response.business.GoogleSubscriptionNonceResponse

private class NonceResponseCallback(
    private val callback: (GoogleSubscriptionNonceResponse) -> Unit
) : (GoogleSubscriptionNonceResponse) -> Unit {

    override fun invoke(nonceResponse: GoogleSubscriptionNonceResponse) =
        callback.invoke(nonceResponse)

}
