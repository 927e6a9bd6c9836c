/*
 * Parses a reply whose "peak_hours" key carries a list of per-day entries, leaving the list null
 * when the key is missing.
 */
package net.quamera.business.lib.connection.response.business.premiumservices

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.premiumservices.PeakHoursPerDay
import net.quamera.common.base.networking.response.BaseResponse

class GetPeakHoursResponse(
    @SerializedName("peak_hours")
    val peakHours: List<PeakHoursPerDay>? = null,
) : BaseResponse()
