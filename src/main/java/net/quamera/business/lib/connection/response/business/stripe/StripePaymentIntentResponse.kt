/*
 * Holds the payment intent response with its client secret and a numeric id. Both fields are
 * mutable and null when missing.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class StripePaymentIntentResponse(
        @SerializedName("client_secret")
        var clientSecret: String? = null,
        @SerializedName("id")
        var id: Int? = null
) : BaseResponse()
