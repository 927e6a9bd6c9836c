/*
 * Tip count, total value and average for a staffer; each stays null when the JSON omits it.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StatsAndReportsStafferTips(
    @SerializedName("number") val number: Int? = null,
    @SerializedName("value") val value: Double? = null,
    @SerializedName("average") val average: Int? = null
) : Serializable
