/*
 * Holds a whole work schedule as mapped by Gson: one business schedule plus one schedule per
 * resource.
 */
package net.quamera.business.lib.data.business.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only timeOffReasons is nullable, and it defaults to null.
 */
class WorkSchedule(
    @SerializedName("business") val business: BusinessSchedule,
    @SerializedName("resources") val resources: ArrayList<ResourceSchedule>,
    @SerializedName("time_off_reasons") val timeOffReasons: ArrayList<TimeOffReason>? = null
) : Serializable
