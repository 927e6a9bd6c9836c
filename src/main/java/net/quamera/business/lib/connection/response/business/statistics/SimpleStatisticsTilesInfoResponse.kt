/*
 * Gson maps the "data" key of a tiles-info reply to a StatisticsTilesInfo object, and the object
 * is null when the server omits it.
 */
package net.quamera.business.lib.connection.response.business.statistics

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.statistics.StatisticsTilesInfo
import net.quamera.common.base.networking.response.BaseResponse

class SimpleStatisticsTilesInfoResponse(
    @SerializedName("data")
    val tilesInfo: StatisticsTilesInfo? = null,
) : BaseResponse()
