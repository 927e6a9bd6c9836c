/*
 * Holds commission entries for a staffer, given as an Int, along with the statistics time span
 * they cover. Every field is nullable and defaults to null.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.commissions.CommissionEntry
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.common.base.networking.response.BaseResponse

class CommissionResponse(
    @SerializedName("staffer") val staffer: Int? = null,
    @SerializedName("time_span") val timeSpan: StatisticsTimeSpan? = null,
    @SerializedName("entries") val entries: ArrayList<CommissionEntry>? = null,
) : BaseResponse()
