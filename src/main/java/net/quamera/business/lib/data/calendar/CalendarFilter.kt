/*
 * Holds the calendar's filter state: the resource type shown, a filter mode and a set of chosen
 * resource ids per type, plus an optional customer and booking statuses. The by-type getters and
 * setter all look up the maps with the current resourceType, so changing that field changes which
 * entries they read. getDefaultIfNeeded replaces the filter with a fresh default when the given
 * staffer or appliance is not among the chosen ids. getWorkingResourcesByType collects the ids
 * that are working on a day or across a week, and getWorkingHours supplies the hours left after
 * time offs.
 */
package net.quamera.business.lib.data.calendar

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Calendar
import java.util.Date

import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.appointment.BookingStatus
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.lib.data.resources.Resource

data class CalendarFilter(
    @SerializedName("m_resource_type") var resourceType: ResourceType? = null,
    @SerializedName("m_filter_by_resource_type_map") val filterByResourceTypeMap: MutableMap<ResourceType, FilterByResourceType>? = null,
    @SerializedName("m_resource_ids_map") val resourceIdsMap: MutableMap<ResourceType, MutableSet<Int>>? = null,
    @SerializedName("m_customer") var customer: CustomerCompacted? = null,
    @SerializedName("m_booking_status_list") var bookingStatusList: Set<BookingStatus>? = null
) : Serializable {

    /**
     * When the staffer is non-null, it alone decides the result. The appliance is checked only
     * when the staffer is null, and with both null the filter itself is returned. A missing id
     * set, meaning no map or no entry for the current type, counts as containing the id, so no
     * reset happens.
     */
    fun getDefaultIfNeeded(
        staffer: Resource?,
        appliance: Resource?
    ): CalendarFilter = apply {
        staffer?.let {
            val filter = if (getResourceIdsByType()?.let { ids -> it.id !in ids } == true) {
                getDefault()
            } else {
                this
            }
            filter?.let {
                return it
            }
        }

        appliance?.let {
            val filter = if (getResourceIdsByType()?.let { ids -> it.id !in ids } == true) {
                // The default starts on STAFF_MEMBER, so it is switched to RESOURCE for the
                // appliance case.
                getDefault().apply {
                    resourceType = ResourceType.RESOURCE
                }
            } else {
                this
            }
            return filter
        }
    }

    fun getFilterByType() = filterByResourceTypeMap?.get(resourceType)

    fun setFilterByType(filterByResourceType: FilterByResourceType) =
        resourceType?.let { filterByResourceTypeMap?.put(it, filterByResourceType) }

    fun getResourceIdsByType() = resourceIdsMap?.get(resourceType)

    // "working" is about: is there any time to schedule anything?
    fun getWorkingResourcesByType(
        calendarResponse: CalendarResponse?,
        selectedDate: Date,
        isWeekMode: Boolean, // If true -> staffer can be not working at the moment, but still working during the week
        daysInWeek: Int
    ) = buildSet<Int> {
        calendarResponse?.resources?.filterNotNull()?.filter { resourceType == it.type }?.forEach {
            if (isWeekMode) {
                // Steps back to the first day of the week. With Monday as first day (2) and a
                // Wednesday (4), (4 - 2 + 7) % 7 = 2 days back; a Sunday (1) gives 6 days back.
                val weekDate = Calendar.getInstance()
                weekDate.apply {
                    time = selectedDate
                    add(
                        Calendar.DAY_OF_MONTH,
                        -((this[Calendar.DAY_OF_WEEK] - firstDayOfWeek + 7) % 7)
                    )
                }
                // Walks up to daysInWeek days from the week start. Once the id is added the
                // membership check fails, so the remaining iterations do nothing.
                repeat(daysInWeek) { _ ->
                    if (it.id !in this) {
                        if (calendarResponse.isWorking(it, weekDate.time)) {
                            add(it.id)
                        }
                        weekDate.add(Calendar.DAY_OF_MONTH, 1)
                    }
                }
            } else {
                if (calendarResponse.isWorking(it, selectedDate)) {
                    add(it.id)
                }
            }
        }
    }

    /**
     * A booking on the date counts as working even under an all-day time off. Without bookings,
     * the resource needs no all-day time off and non-null trimmed hours.
     */
    private fun CalendarResponse.isWorking(calendarResource: CalendarResource, date: Date) =
        getBookings(calendarResource, date)?.isNotEmpty() == true || calendarResource.run {
            getTimeOffs(date).none { it.allDay } && CalendarFilter.getWorkingHours(this, date) != null
        }

    companion object {

        @JvmStatic
        fun getDefault() = CalendarFilter(
            resourceType = ResourceType.STAFF_MEMBER,
            filterByResourceTypeMap = mutableMapOf(
                ResourceType.STAFF_MEMBER to FilterByResourceType.WORKING,
                ResourceType.RESOURCE to FilterByResourceType.ALL,
            ),
            resourceIdsMap = mutableMapOf(
                ResourceType.STAFF_MEMBER to mutableSetOf(),
                ResourceType.RESOURCE to mutableSetOf()
            )
        )

        @JvmStatic
        fun getWorkingHours(calendarResource: CalendarResource, date: Date?): Pair<Hour, Hour>? {
            val timeOffs = calendarResource.getTimeOffs(date)
            val workingHours = calendarResource.getWorkingHours(date)
            if (timeOffs.any { it.allDay }) {
                return null
            }
            if (workingHours.isEmpty()) {
                return null
            }
            // Spans from the first segment's start to the last segment's end, so gaps between
            // segments stay inside the range.
            var hours = workingHours.first().startHour to workingHours.last().endHour

            // Cut time offs overlapping the start or the end of the working hours
            for (timeOff in timeOffs) {
                // With hours 9–17, an 8–10 time off moves the start to 10 and a 16–18 one moves
                // the end to 16. An 8–18 one returns null, and a 12–13 one in the middle changes
                // nothing. Time offs are applied in list order against the already trimmed range.
                when {
                    timeOff.startHour <= hours.first && timeOff.endHour > hours.first -> {
                        if (timeOff.endHour >= hours.second) {
                            return null
                        }
                        hours = hours.copy(first = timeOff.endHour)
                    }

                    timeOff.endHour >= hours.second && timeOff.startHour < hours.second -> {
                        if (timeOff.startHour <= hours.first) {
                            return null
                        }
                        hours = hours.copy(second = timeOff.startHour)
                    }
                }
            }
            return hours
        }
    }
}
