/*
 * One labelled summary line: a value with its delta, an optional hint, and a flag that is false
 * when is_negative_indicator is missing.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StatisticsSummaryBoxEntry(
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val valueWithDelta: StatisticsValueWithDelta? = null,
    @SerializedName("hint") val hint: String? = null,
    @SerializedName("is_negative_indicator") val isNegativeIndicator: Boolean = false,
) : Serializable
