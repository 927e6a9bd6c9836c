/*
 * Wraps the list of summary entries found under the JSON key entries.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StatisticsSummaryBox(
    @SerializedName("entries") val entries: List<StatisticsSummaryBoxEntry>? = null,
) : Serializable
