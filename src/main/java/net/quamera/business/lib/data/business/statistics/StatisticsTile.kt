/*
 * Adds a header value, a chart and a summary box to StatisticsTileInfo; key and title pass through
 * to the parent, whose annotated fields hold them.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName

class StatisticsTile(
    key: String? = null,
    title: String? = null,
    @SerializedName("header_value") val headerValue: StatisticsValueWithDelta? = null,
    @SerializedName("chart") val chart: StatisticsChart? = null,
    @SerializedName("summary_box") val summaryBox: StatisticsSummaryBox? = null,
) : StatisticsTileInfo(key, title)
