/*
 * Parses a reply whose "peak_hours" key holds a single PromotionData object, a different shape
 * from the per-day list read elsewhere under that key.
 */
package net.quamera.business.lib.connection.response.business.premiumservices

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.featuresstatus.PromotionData
import net.quamera.common.base.networking.response.BaseResponse

class PremiumServicesResponse(
    @SerializedName("peak_hours")
    val peakHours: PromotionData? = null,
) : BaseResponse()
