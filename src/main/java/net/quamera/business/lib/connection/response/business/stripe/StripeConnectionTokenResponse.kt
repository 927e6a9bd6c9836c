/*
 * Holds the response body that carries a connection token, read from connection_token, and extends
 * BaseResponse.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class StripeConnectionTokenResponse(
        @SerializedName("connection_token")
        var connectionToken: String? = null
) : BaseResponse()
