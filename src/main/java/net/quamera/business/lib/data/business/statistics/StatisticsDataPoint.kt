/*
 * One chart sample that pairs a date with a value, both kept as nullable strings.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StatisticsDataPoint(
    @SerializedName("date") val date: String? = null,
    @SerializedName("value") val value: String? = null
) : Serializable
