/*
 * Pairs a work schedule update that failed with the errors returned for it.
 */
package net.quamera.business.lib.data.business.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Either field may be absent, so both are nullable and default to null.
 */
class WorkScheduleFailedUpdate(
    @SerializedName("update") val update: UpdateWorkScheduleParams? = null,
    @SerializedName("errors") val errors: List<ScheduleError>? = null
) : Serializable
