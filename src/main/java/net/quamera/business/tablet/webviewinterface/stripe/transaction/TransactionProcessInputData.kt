/*
 * Input for a payment run: the PaymentIntent client secret, which may be absent.
 */
package net.quamera.business.tablet.webviewinterface.stripe.transaction

import com.google.gson.annotations.SerializedName

class TransactionProcessInputData(
    @SerializedName("client_secret")
    val clientSecret: String?= null
)
