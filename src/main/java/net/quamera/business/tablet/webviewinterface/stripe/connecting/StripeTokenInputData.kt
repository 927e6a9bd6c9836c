package net.quamera.business.tablet.webviewinterface.stripe.connecting

import com.google.gson.annotations.SerializedName

/**
 * Connection token read from "connection_token". A null token fails the pending token request.
 */
class StripeTokenInputData(
    @SerializedName("connection_token")
    val token: String? = null
)
