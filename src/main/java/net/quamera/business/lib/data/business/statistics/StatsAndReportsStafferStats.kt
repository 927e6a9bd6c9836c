/*
 * Top-level staffer statistics object that joins calendar occupancy with nested revenue, tip and
 * review objects; Gson fills each one from its snake_case key and leaves missing keys null.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StatsAndReportsStafferStats(
    @SerializedName("calendar_occupancy") val calendarOccupancy: Int? = null,
    @SerializedName("revenue_and_commissions") val revenueAndCommissions: StatsAndReportsStafferRevenueAndCommissions? = null,
    @SerializedName("tips") val tips: StatsAndReportsStafferTips? = null,
    @SerializedName("reviews") val reviews: StatsAndReportsStafferReviews? = null
) : Serializable
