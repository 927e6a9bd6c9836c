/*
 * Gson-decoded work schedule given as a list of per-workday entries under the schedule key; null
 * when the key is absent.
 */
package net.quamera.business.lib.connection.response.business.schedule

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.schedule.StafferWorkdaySchedule
import net.quamera.common.base.networking.response.BaseResponse

data class ResourceWorkScheduleResponse(
    @SerializedName("schedule")
    val schedule: List<StafferWorkdaySchedule>? = null,
) : BaseResponse()
