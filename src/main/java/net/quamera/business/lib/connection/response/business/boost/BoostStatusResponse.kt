/*
 * Reads the boost state: "commission_val" maps to commission and "boost_status" maps to a
 * BoostSummary, so the Kotlin names differ from the JSON keys.
 */
package net.quamera.business.lib.connection.response.business.boost

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.featuresstatus.BoostSummary
import net.quamera.common.base.networking.response.BaseResponse

class BoostStatusResponse(
        @SerializedName("commission_val") val commission: Int? = null,
        @SerializedName("boost_status") val boostSummary: BoostSummary? = null
) : BaseResponse()
