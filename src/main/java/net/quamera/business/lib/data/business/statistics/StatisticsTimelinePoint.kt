/*
 * A timeline position with a display label and a date string, both nullable.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StatisticsTimelinePoint(
    @SerializedName("label") val label: String? = null,
    @SerializedName("date") val date: String? = null,
) : Serializable
