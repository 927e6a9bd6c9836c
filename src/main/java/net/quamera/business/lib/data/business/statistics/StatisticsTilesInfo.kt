/*
 * Four period labels plus tiles; Gson builds each list element as the declared StatisticsTileInfo,
 * so extra tile fields in the JSON are dropped.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StatisticsTilesInfo(
    @SerializedName("today_label") val todayLabel: String? = null,
    @SerializedName("week_label") val weekLabel: String? = null,
    @SerializedName("month_label") val monthLabel: String? = null,
    @SerializedName("year_label") val yearLabel: String? = null,
    @SerializedName("tiles") val tiles: List<StatisticsTileInfo>? = null
) : Serializable
