/*
 * Groups peak-hour service variant entries under one Day value, read by Gson from day_of_week and
 * service_variants; both are nullable and default to null.
 */
package net.quamera.business.lib.data.business.premiumservices

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.Day

data class PeakHoursPerDay (

    @SerializedName("day_of_week")
    val dayOfWeek: Day? = null,

    @SerializedName("service_variants")
    val serviceVariants: List<PeakHoursVariant>? = null

) : Serializable
