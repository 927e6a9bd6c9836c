/*
 * Hours for one date string as Gson reads them; both fields default to null when their keys are
 * absent.
 */
package net.quamera.business.lib.data.business.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.HoursWithoutDay

class StafferWorkdaySchedule (
    @SerializedName("date") val date: String? = null,
    @SerializedName("hours") val hours: List<HoursWithoutDay>? = null
) : Serializable
