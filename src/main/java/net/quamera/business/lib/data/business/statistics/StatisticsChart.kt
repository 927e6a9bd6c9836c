/*
 * One chart with a key, its timeline points and the data series that go with them; each field is
 * null when its JSON key is absent.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StatisticsChart(
    @SerializedName("key") val key: String? = null,
    @SerializedName("timeline") val timelineList: List<StatisticsTimelinePoint>? = null,
    @SerializedName("data_series") val dataSeriesList: List<StatisticsDataSeries>? = null
) : Serializable
