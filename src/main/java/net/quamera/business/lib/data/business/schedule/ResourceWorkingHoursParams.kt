/*
 * Request body giving one resource a list of per-day working hours that takes effect from the
 * hoursApplyFrom date string; force defaults to false.
 */
package net.quamera.business.lib.data.business.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.HoursWithDay

class ResourceWorkingHoursParams(
    @SerializedName("resource_id") private val resourceId: Int,
    @SerializedName("hours_apply_from") val hoursApplyFrom: String,
    @SerializedName("working_hours") val workingHours: List<HoursWithDay>,
    @SerializedName("force") val force: Boolean = false
) : Serializable
