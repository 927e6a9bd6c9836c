/*
 * Gson reads a single statistics tile from the "data" key into a StatisticsTile, and the tile
 * stays null if the key is absent.
 */
package net.quamera.business.lib.connection.response.business.statistics

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.statistics.StatisticsTile
import net.quamera.common.base.networking.response.BaseResponse

class SimpleStatisticsTileResponse(
    @SerializedName("data")
    val tile: StatisticsTile? = null,
) : BaseResponse()
