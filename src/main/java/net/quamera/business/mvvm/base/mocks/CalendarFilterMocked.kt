/*
 * Builds fixed calendar data for calendar filter previews and tests: entry objects, filters and a
 * calendar response, all drawn from the same shared ID sets and names. `getEntryDataObject`
 * combines `getCalendarFilter` and `getCalendarResponse` with a fixed date and week mode. Callers
 * can compare screen output against the public constants, such as the staff or resource ID to
 * select and the expected working-hours text.
 */
package net.quamera.business.mvvm.base.mocks

import java.util.Date
import net.quamera.business.calendar.data.CalendarMode
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.calendar.CalendarFilter
import net.quamera.business.lib.data.calendar.CalendarResource
import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.lib.data.calendar.FilterByResourceType
import net.quamera.business.mvvm.calendar.CalendarFilterViewModel
import net.quamera.common.base.utils.DateFormatUtils

object CalendarFilterMocked {

    /**
     * IDs of the entries that `getCalendarResponse` adds without a working-hours argument. Neither
     * appears in `workingStaffIds` or `resourcesIds`.
     */
    const val TIMED_OFF_STAFF_ID = 100
    const val TIMED_OFF_RESOURCE_ID = 200

    const val STAFF_TAB_INDEX = 0
    const val RESOURCES_TAB_INDEX = 1

    private const val WORKING_HOUR_FROM = "08:00"
    private const val WORKING_HOUR_TILL = "16:00"

    private const val SELECTED_DATE_STRING = "2024-01-01"

    /**
     * The expected rendering of 08:00–16:00, using narrow no-break spaces before AM and PM.
     */
    const val WORKING_HOURS_FORMATTED = "8:00\u202FAM - 4:00\u202FPM" // uses narrow no-break spaces inside
    const val ONLY_ME_FILTER_INDEX = 0
    const val WORKING_STAFF_FILTER_INDEX = 1
    const val STAFF_TO_BE_SELECTED_ID = 101
    const val RESOURCE_TO_BE_SELECTED_ID = 201
    const val STAFF_MEMBER_NAME = "Staff Name"
    /**
     * Worked example: "Staff Name" splits into ["Staff", "Name"], the first letters are ['S',
     * 'N'], and `zipWithNext().single()` yields Pair('S', 'N'). `single` throws unless the name
     * has exactly two words.
     */
    val staffMemberInitials = STAFF_MEMBER_NAME.split(" ").map { it.first() }.zipWithNext().single()
    const val RESOURCE_NAME = "Resource Name"
    const val STAFF_MEMBER_PHOTO_URL = "Calendar Resource photo url"

    /**
     * ID 1000 is the one used for the "only me" filter and the only staff member given a photo
     * URL. ID 101 equals `STAFF_TO_BE_SELECTED_ID`.
     */
    val workingStaffIds = setOf(1000, 101, 102, 103, 104, 105, 106)
    val resourcesIds = setOf(201, 202, 203, 204, 205, 206)
    /**
     * `setOf` keeps insertion order, so `take(3)` gives the list [201, 202, 203].
     */
    val selectedResourcesIds = resourcesIds.take(3)

    /**
     * Always asks for the working staff filter. With `defaultFilter` left true, however, the
     * default filter is returned and the other filter flags have no effect. If date parsing
     * returns null, the current date is used.
     */
    fun getEntryDataObject(
        defaultFilter: Boolean = true,
        resourceType: ResourceType = ResourceType.STAFF_MEMBER,
        emptyResources: Boolean = false,
        allSelected: Boolean = false,
    ) = CalendarFilterViewModel.EntryDataObject(
        calendarFilter = getCalendarFilter(defaultFilter, resourceType, workingSelected = true, allSelected = allSelected),
        calendarResponse = getCalendarResponse(emptyResources),
        selectedDate = DateFormatUtils.formatAsDate(SELECTED_DATE_STRING, DateFormatUtils.FORMAT_ONLY_DATE) ?: Date(),
        calendarMode = CalendarMode.WEEK
    )

    fun getCalendarFilter(
        defaultCalendarFilter: Boolean = true,
        resourceType: ResourceType = ResourceType.STAFF_MEMBER,
        onlyMeSelected: Boolean = false,
        workingSelected: Boolean = false,
        allSelected: Boolean = false,
    ): CalendarFilter {
        // With the default requested, every other argument is ignored.
        if (defaultCalendarFilter) return CalendarFilter.getDefault()

        return CalendarFilter(
            resourceType = resourceType,
            filterByResourceTypeMap = ResourceType.entries.associateWith { currentResourceType ->
                if (currentResourceType == resourceType)
                    // For the chosen type the flags are checked in order. For staff: only me, then
                    // all, then working, else selected. For example, `onlyMeSelected` and
                    // `allSelected` both true gives ONLY_ME. Resources ignore the only-me and
                    // working flags.
                    when (resourceType) {
                        ResourceType.STAFF_MEMBER -> when {
                            onlyMeSelected -> FilterByResourceType.ONLY_ME
                            allSelected -> FilterByResourceType.ALL
                            workingSelected -> FilterByResourceType.WORKING
                            else -> FilterByResourceType.SELECTED
                        }
                        ResourceType.RESOURCE -> when {
                            allSelected -> FilterByResourceType.ALL
                            else -> FilterByResourceType.SELECTED
                        }
                    }
                else
                    when (currentResourceType) {
                        // Types other than the chosen one get fixed filters: staff WORKING and
                        // resources ALL.
                        ResourceType.STAFF_MEMBER -> FilterByResourceType.WORKING
                        ResourceType.RESOURCE -> FilterByResourceType.ALL
                    }
            }.toMutableMap(),
            resourceIdsMap = ResourceType.entries.associateWith { currentResourceType ->
                mutableSetOf<Int>().apply {
                    // Only the chosen type receives IDs, and the others keep empty sets. Only me
                    // gives {1000}, all gives an empty set, working staff gives the seven working
                    // IDs, and any other case gives {101} for staff or {201} for resources.
                    if (currentResourceType == resourceType) {
                        if (onlyMeSelected) {
                            add(1000)
                        } else if (!allSelected) {
                            addAll(
                                when (resourceType) {
                                    ResourceType.STAFF_MEMBER ->
                                        if (workingSelected) workingStaffIds else listOf(STAFF_TO_BE_SELECTED_ID)
                                    ResourceType.RESOURCE -> listOf(RESOURCE_TO_BE_SELECTED_ID)
                                }
                            )
                        }
                    }
                }
            }.toMutableMap()
        )
    }

    /**
     * Resources are listed in this order: seven working staff, staff 100 unless `allWorking`, six
     * resources unless `emptyResources`, and resource 200 unless either flag is set. With defaults
     * that totals 15 entries.
     */
    fun getCalendarResponse(
        emptyResources: Boolean = false,
        allWorking: Boolean = false,
    ): CalendarResponse {
        // One hours list is shared by seven keys: the selected date plus "Day: 0" to "Day: 5".
        val workingHours = hashMapOf<String, List<HoursWithoutDay>>().apply {
            val workingHoursList = listOf(
                HoursWithoutDay(WORKING_HOUR_FROM, WORKING_HOUR_TILL)
            )
            put(SELECTED_DATE_STRING, workingHoursList)
            repeat(6) { put("Day: $it", workingHoursList) }
        }
        val staffMembers = mutableListOf<CalendarResource>().apply {
            addAll(
                workingStaffIds.map { staffId ->
                    CalendarResource(
                        id = staffId,
                        name = "Staff Name $staffId",
                        type = ResourceType.STAFF_MEMBER,
                        workingHours = workingHours,
                        photoUrl = if (staffId == 1000) STAFF_MEMBER_PHOTO_URL else null,
                    )
                }
            )
            if (!allWorking)
                add(
                    CalendarResource(
                        id = TIMED_OFF_STAFF_ID,
                        name = "Staff Name $TIMED_OFF_STAFF_ID",
                        type = ResourceType.STAFF_MEMBER,
                    )
                )
        }
        // Despite the list's name, resource-type entries are appended to it too.
        if (!emptyResources)
            staffMembers.addAll(
                resourcesIds.map { resourceId ->
                    CalendarResource(
                        id = resourceId,
                        name = "Resource Name $resourceId",
                        type = ResourceType.RESOURCE,
                        workingHours = workingHours
                    )
                }
            )
        if (!emptyResources && !allWorking) staffMembers.add(
            CalendarResource(
                id = TIMED_OFF_RESOURCE_ID,
                name = "Resource Name $TIMED_OFF_RESOURCE_ID",
                type = ResourceType.RESOURCE
            ))
        // The resources are assigned after construction, not passed to the constructor.
        return CalendarResponse().apply {
            resources = staffMembers
        }
    }
}
