package net.quamera.business.tablet.webviewinterface.stripe.connecting

import com.google.gson.annotations.SerializedName

/**
 * Connection token read from "connection_token". A null token is ignored.
 */
class StripeTokenInputData(
    @SerializedName("connection_token")
    val token: String? = null
)
