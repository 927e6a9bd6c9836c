/*
 * Holds a parsed server reply with one optional reader object, taken from the JSON key "reader"
 * and null when absent.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.common.base.networking.response.BaseResponse

class StripeRegisterDeviceResponse(
    @SerializedName("reader")
    val reader: StripeReader? = null
) : BaseResponse()
