/*
 * Holds the response that lists StripeReader entries under readers. The list is null, not empty,
 * when the key is absent, so callers must handle both cases.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.common.base.networking.response.BaseResponse

class StripeGetReadersResponse(
    @SerializedName("readers")
    val readers: List<StripeReader>? = null
) : BaseResponse()
