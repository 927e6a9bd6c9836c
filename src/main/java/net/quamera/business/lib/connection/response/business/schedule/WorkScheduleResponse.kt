/*
 * Gson-decoded work schedule result: the schedule under schedule and failure details under failed,
 * both null when missing.
 */
package net.quamera.business.lib.connection.response.business.schedule

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.schedule.WorkSchedule
import net.quamera.business.lib.data.business.schedule.WorkScheduleFailedUpdate
import net.quamera.common.base.networking.response.BaseResponse

/**
 * A plain class, unlike the data classes beside it, so it has no generated equals, hashCode,
 * toString or copy.
 */
class WorkScheduleResponse(
        @SerializedName("schedule")
        val workSchedule: WorkSchedule? = null,
        @SerializedName("failed")
        val failed: WorkScheduleFailedUpdate? = null
) : BaseResponse() {

        companion object {
                const val ADJUST_WORKING_HOURS_ERROR_CODE = "adjust_working_hours"
        }
}
