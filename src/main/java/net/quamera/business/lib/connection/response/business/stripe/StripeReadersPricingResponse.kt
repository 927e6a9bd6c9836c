/*
 * Holds a parsed server reply whose only own field is an optional list of reader pricing entries,
 * read from the JSON key "hardware".
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.stripe.StripeReaderPricing
import net.quamera.common.base.networking.response.BaseResponse

class StripeReadersPricingResponse(
    @SerializedName("hardware")
    val hardware: List<StripeReaderPricing>? = null
) : BaseResponse()
