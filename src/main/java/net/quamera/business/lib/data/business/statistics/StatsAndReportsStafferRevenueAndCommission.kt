/*
 * Revenue and commission for one sales category; each stays null when the JSON omits it.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class StatsAndReportsStafferRevenueAndCommission(
    @SerializedName("revenue") val revenue: Double? = null,
    @SerializedName("commission") val commission: Double? = null
) : Serializable
