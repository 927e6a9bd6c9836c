/*
 * Review count and average for a staffer; either stays null when the JSON leaves it out.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StatsAndReportsStafferReviews(
    @SerializedName("number") val number: Int? = null,
    @SerializedName("average") val average: Double? = null
) : Serializable
