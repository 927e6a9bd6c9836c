/*
 * Gson unwraps the commission statistics from the JSON "data" key into a CommissionThin, which
 * stays null when the key is absent.
 */
package net.quamera.business.lib.connection.response.business.statistics

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.commissions.CommissionThin
import net.quamera.common.base.networking.response.BaseResponse

class SimpleStatisticsCommissionStatsResponse(
    @SerializedName("data")
    val commissionStats: CommissionThin? = null
) : BaseResponse()
