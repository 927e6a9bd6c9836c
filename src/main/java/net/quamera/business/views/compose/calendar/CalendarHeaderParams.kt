/*
 * Holds the display state for a calendar header: an optional bar, a schedule summary, a
 * notification badge and a filter button, plus four click callbacks. Schedule, Notification and
 * Filter each have a create factory that turns domain data into a ready-to-show value, or into
 * null in the cases each factory checks. The formatting and access checks go through the resolvers
 * passed in.
 */
package net.quamera.business.views.compose.calendar

import net.quamera.business.R
import net.quamera.business.calendar.data.DaySummary
import net.quamera.business.calendar.data.EventsDisplayMode
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.calendar.CalendarFilter
import net.quamera.business.lib.data.calendar.FilterByResourceType
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.common.ui.banners.CalendarBarParams

data class CalendarHeaderParams(
    val calendarBarParams: CalendarBarParams? = null,
    val schedule: Schedule? = null,
    val notification: Notification? = null,
    val filter: Filter? = null,
    val onNotificationsClicked: () -> Unit,
    val onScheduleClicked: () -> Unit,
    val onFiltersClicked: () -> Unit,
    val onMoreClicked: () -> Unit
) {
    data class Schedule(
        val date: String,
        val hours: String,
        val chevronVisible: Boolean = false,
        val expanded: Boolean = false
    ) {
        companion object {
            /**
             * Returns null only when daySummary is null. Otherwise a missing date becomes an empty
             * string, and a day off replaces the hours with a localized label.
             */
            fun create(
                daySummary: DaySummary?,
                expanded: Boolean,
                chevronVisible: Boolean,
                localizationHelperResolver: LocalizationHelperResolver,
                resourcesResolver: ResourcesResolver
            ): Schedule? {
                if (daySummary != null) {
                    val date = daySummary.date?.let { localizationHelperResolver.formatMediumDateWithWeekday(it, true) }.orEmpty()
                    val hours = when {
                        daySummary.isDayOff -> resourcesResolver.getString(R.string.day_off)
                        else -> {
                            // The span runs from the first interval's start to the last interval's
                            // end, in list order, so any gaps between them are dropped. For
                            // example, intervals 9–12 and 14–18 give first = 9 and last = 18,
                            // shown as one range.
                            val first = daySummary.getHours().first().startHour
                            val last = daySummary.getHours().last().endHour
                            localizationHelperResolver.formatHours(first, last)
                        }
                    }
                    return Schedule(
                        date, hours, chevronVisible, expanded
                    )
                }
                return null
            }
        }
    }

    data class Notification(val count: String, val fontStyle: FontSize) {
        enum class FontSize {
            SMALL, BIG
        }

        companion object {
            const val COUNT_CAP = "99+"

            /**
             * Maps the raw count to badge text. A count of 150 gives "99+" in SMALL, 42 gives "42"
             * in BIG, and 0 or a negative count gives null.
             */
            fun create(count: Int): Notification? {
                return when {
                    count > 99 -> {
                        Notification(COUNT_CAP, FontSize.SMALL)
                    }
                    count < 1 -> {
                        null
                    }
                    else -> {
                        Notification(count.toString(), FontSize.BIG)
                    }
                }
            }
        }
    }

    data class Filter(val indicatorVisible: Boolean) {
        companion object {
            @JvmStatic
            fun create(
                eventsDisplayMode: EventsDisplayMode,
                staffers: List<Resource>?,
                resources: List<Resource>?,
                calendarFilter: CalendarFilter,
                cacheResolver: CacheResolver
            ): Filter? {
                // The indicator is hidden in one case only: the filter targets staff members and
                // its filter type is WORKING. Any other resource type or filter type shows it.
                val indicatorVisible =
                    calendarFilter.resourceType != ResourceType.STAFF_MEMBER ||
                        calendarFilter.getFilterByType() != FilterByResourceType.WORKING

                // A null list counts as empty. The button needs either at least two staffers or at
                // least one resource.
                val thereAreMoreStaffersThanUser = (staffers?.size ?: 0) > 1
                val thereAreResourcesOnThisBusiness = resources?.isNotEmpty() == true
                val thereAreMoreClientsThanUser = thereAreMoreStaffersThanUser || thereAreResourcesOnThisBusiness

                // The checks run in order, and the first one that fails returns null. The button
                // is built only when there is more than one staffer or resource, the mode is
                // CALENDAR and the ALL_CALENDARS feature is accessible.
                return when {
                    thereAreMoreClientsThanUser.not() -> {
                        // at most one staffer and no resources
                        null
                    }
                    eventsDisplayMode != EventsDisplayMode.CALENDAR -> {
                        // not Calendar mode
                        null
                    }
                    AccessLevelUtils.Feature.ALL_CALENDARS.isAccessible(cacheResolver).not() -> {
                        // no access to all calendars
                        null
                    }
                    else -> {
                        // show filter button with or without indicator
                        Filter(indicatorVisible)
                    }
                }
            }
        }
    }
}
