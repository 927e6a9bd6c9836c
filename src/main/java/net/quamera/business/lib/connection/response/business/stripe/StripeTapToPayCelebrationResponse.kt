/*
 * Holds a parsed server reply whose only own field is an optional text read from "description".
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class StripeTapToPayCelebrationResponse(
    @SerializedName("description")
    val description: String? = null
) : BaseResponse()
