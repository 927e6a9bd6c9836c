/*
 * A list of data points plus forecast and active flags; the flags fall back to false and the list
 * to null when absent.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StatisticsDataSeries(
    @SerializedName("is_forecast") val isForecast: Boolean = false,
    @SerializedName("is_active") val isActive: Boolean = false,
    @SerializedName("data_points") val dataPointList: List<StatisticsDataPoint>? = null
) : Serializable
