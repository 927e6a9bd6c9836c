/*
 * Holds the response that carries a single url string, which is null when the server omits it.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class StripeKycUrlResponse(
        @SerializedName("url")
        var url: String? = null
) : BaseResponse()
