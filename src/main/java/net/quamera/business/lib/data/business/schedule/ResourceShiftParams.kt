/*
 * Request body setting one resource's hours on a single date string. The hours list may be null,
 * and resourceId is private, with no accessor.
 */
package net.quamera.business.lib.data.business.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.HoursWithoutDay

class ResourceShiftParams(
    @SerializedName("resource_id") private val resourceId: Int,
    @SerializedName("hours") val workingHours: List<HoursWithoutDay>?,
    @SerializedName("date") val date: String,
    @SerializedName("force") val force: Boolean = false
) : Serializable
