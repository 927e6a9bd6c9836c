/*
 * Wraps the list of per-day peak-hour settings that Gson reads from the peak_hours key.
 */
package net.quamera.business.lib.data.business.premiumservices

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PeakHoursParams (

    @SerializedName("peak_hours")
    val peakHours: List<PeakHoursPerDay>? = null

) : Serializable
