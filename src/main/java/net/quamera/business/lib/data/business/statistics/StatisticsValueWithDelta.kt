/*
 * A value kept as a string together with an integer delta, both nullable.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StatisticsValueWithDelta(
    @SerializedName("value") val value: String? = null,
    @SerializedName("delta") val delta: Int? = null
) : Serializable
