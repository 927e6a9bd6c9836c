/*
 * Supplies Stripe Terminal with connection tokens by requesting one from the backend for the
 * current business. The SDK calls fetchConnectionToken, and the request is queued on the app's
 * async connection handler. Each outcome path ends in a single onSuccess or onFailure on the SDK
 * callback, including errors raised before the request is queued.
 */
package net.quamera.business.utils.stripe

import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import net.quamera.business.QuameraApplication
import net.quamera.business.lib.connection.request.business.stripe.StripeConnectionTokenRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeConnectionTokenResponse

class StripeTokenProvider : ConnectionTokenProvider {

    override fun fetchConnectionToken(callback: ConnectionTokenCallback) {

        try {
            val request = QuameraApplication.getRetrofit()
                .create(StripeConnectionTokenRequest::class.java)
                .get(QuameraApplication.getBusinessId())
            QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request) { response ->
                    if (response == null || response.hasException()) {
                        // A null response, or one carrying an exception, fails with that
                        // exception's message, or with an empty message when there is none.
                        callback.onFailure(
                            ConnectionTokenException(
                                response?.exception?.message ?: ""
                            )
                        )
                    } else {
                        val response = response as StripeConnectionTokenResponse
                        // A successful response without a token is still reported as a failure, so
                        // the SDK is never handed a null token.
                        response.connectionToken?.let { callback.onSuccess(it) }
                            ?: callback.onFailure(ConnectionTokenException("Missing connection token"))
                    }
                }
        } catch (e: Exception) {
            // Errors thrown while building or queuing the request are reported through the
            // callback too; a null message becomes the text "null".
            e.printStackTrace()
            callback.onFailure(ConnectionTokenException(e.message.toString()))
        }
    }
}
