/*
 * Carries the request for a time off over one or more resources, with Gson mapping each property
 * to its JSON key. It can be filled in directly or copied from an existing ShiftResourceTimeOff,
 * and it exposes its date strings as date-only Calendars.
 */
package net.quamera.business.lib.data.business.schedule

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar

import net.quamera.business.lib.utils.DateFormatUtils

/**
 * Unless given, reasonCode is "personal_day", approved is true and force is false.
 */
class WorkScheduleTimeOffParams(
    @SerializedName("end_date") var endDate: String,
    @SerializedName("start_date") var startDate: String,
    @SerializedName("resource_ids") var resourceIds: ArrayList<Int>,
    @SerializedName("reason_code") var reasonCode: String? = "personal_day",
    @SerializedName("approved") var approved: Boolean = true,
    @SerializedName("force") var force: Boolean = false,
    @SerializedName("hour_from") var hourFrom: String? = null,
    @SerializedName("hour_till") var hourTill: String? = null
) : Serializable {

    // Builds params from an existing time off, optionally targeting a single resource
    constructor(timeOff: ShiftResourceTimeOff, resourceId: Int?) : this(
        endDate = timeOff.endDate ?: "",
        startDate = timeOff.startDate ?: "",
        resourceIds = arrayListOf(),
        reasonCode = timeOff.reasonCode,
        approved = timeOff.approved,
        hourFrom = timeOff.hourFrom,
        hourTill = timeOff.hourTill
    ) {
        // A null resourceId leaves resourceIds empty, and otherwise the list holds that single id.
        resourceId?.let {
            resourceIds.add(it)
        }
    }

    /**
     * Recomputed from endDate on each read, so later changes to endDate show up here.
     */
    val endDateAsCalendar: Calendar
        get() = DateFormatUtils.getStringAsCalendarOnlyDate(endDate)

    /**
     * Parsed from startDate the same way and on each read as well.
     */
    val startDateAsCalendar: Calendar
        get() = DateFormatUtils.getStringAsCalendarOnlyDate(startDate)

}
