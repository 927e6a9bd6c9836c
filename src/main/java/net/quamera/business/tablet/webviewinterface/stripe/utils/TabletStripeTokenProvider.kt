/*
 * Supplies Stripe Terminal connection tokens by sending a CONNECTION_TOKEN notification through
 * TabletStripeHelper and completing the SDK's request later, when postCallback receives the token.
 * The latest ConnectionTokenCallback is stored between those two calls, so a postCallback answers
 * the most recent fetch.
 */
package net.quamera.business.tablet.webviewinterface.stripe.utils

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException

import net.quamera.business.tablet.webviewinterface.stripe.callback.StripeCallbackData

class TabletStripeTokenProvider(private val stripeHelper: TabletStripeHelper) : ConnectionTokenProvider {

    private var callback: ConnectionTokenCallback? = null

    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {
        try {
            // Stored before notifying, so a postCallback made synchronously from inside the
            // notification already finds it.
            this.callback = callback
            stripeHelper.notifyStripeCallback(StripeCallbackData.Name.CONNECTION_TOKEN)
        } catch (e: Exception) {
            e.printStackTrace()
            // If notifying throws, the request fails with the exception's message; a null message
            // becomes the text "null".
            callback.onFailure(ConnectionTokenException(e.message.toString()))
        }
    }

    fun postCallback(token: String?) {
        // A null token fails the request. The callback is never cleared.
        if (token != null) {
            callback?.onSuccess(token)
        } else {
            callback?.onFailure(ConnectionTokenException("No connection token"))
        }
    }
}
