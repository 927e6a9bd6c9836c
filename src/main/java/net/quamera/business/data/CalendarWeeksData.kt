/*
 * Caches one calendar response per week, indexed by how many weeks its start lies from a reference
 * calendar. Weeks at or after the reference go in one list and earlier weeks in another. Both
 * lists are padded with nulls so that an index always matches its distance. Clearing sets slots to
 * null instead of removing them, which keeps the other indexes stable, and the public methods are
 * synchronized.
 */
package net.quamera.business.data

import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DateUtils

/**
 * This class is a thread-safe holder of calendar weeks data. It can store, retrieve and clear
 * calendar weeks data. Weeks are indexed by their distance from the reference calendar: upcoming
 * weeks (including the current one) and past weeks are kept in separate lists.
 */
class CalendarWeeksData(cacheResolver: CacheResolver? = null) {

    /**
     * Set in init before any other call; all week distances are measured from its time.
     */
    private lateinit var referenceCalendar: Calendar

    /**
     * Index is the number of weeks before the reference minus one: a distance of -1 maps to 0, and
     * -3 maps to 2.
     */
    private val pastWeeks: MutableList<CalendarResponse?> = mutableListOf()

    /**
     * Index equals the distance itself, so index 0 is the reference week.
     */
    private val upcomingWeeks: MutableList<CalendarResponse?> = mutableListOf()

    init {
        setupReferenceCalendar(cacheResolver)
    }

    @JvmOverloads
    @Synchronized
    fun setupReferenceCalendar(cacheResolver: CacheResolver? = null) {
        referenceCalendar = CalendarUtils.getCalendarInstanceWithMinimalDaysInWeek(cacheResolver)
    }

    @Synchronized
    fun getCalendarWeekData(selectedDate: Calendar?): CalendarResponse? {
        selectedDate ?: return null
        val weeksBetween = weeksBetween(selectedDate.time)
        return if (weeksBetween >= 0) {
            // getOrNull returns null for weeks never loaded or beyond the end of the list.
            upcomingWeeks.getOrNull(weeksBetween)
        } else {
            pastWeeks.getOrNull(pastWeeksIndex(weeksBetween))
        }
    }

    @Synchronized
    fun getUpcomingCalendarWeekData(): List<CalendarResponse?> = upcomingWeeks.toList()

    @Synchronized
    fun getLastContinuedUpcomingCalendarWeekData(): CalendarResponse? {
        val upcomingDataIgnoringNulls = upcomingWeeks
        // For [A, B, null, D] the first gap is at 2, so B is returned; a gap at 0 gives null, and
        // no gap gives the last entry.
        val indexOfFirstNull =
            upcomingDataIgnoringNulls.indexOfFirst {
                it == null
            }
        return if (indexOfFirstNull >= 0) {
            upcomingDataIgnoringNulls.getOrNull(indexOfFirstNull - 1)
        } else {
            upcomingDataIgnoringNulls.lastOrNull()
        }
    }

    @Synchronized
    fun handleNewCalendarWeekData(calendarResponse: CalendarResponse?) {
        val startDateAsDateObject = calendarResponse?.getStartDateAsDateObject()
        // Responses without a start date are ignored.
        if (calendarResponse != null && startDateAsDateObject != null) {
            val weeksBetween = weeksBetween(startDateAsDateObject)
            if (weeksBetween >= 0) {
                // Pads with nulls so the index exists: with size 2 and distance 4, three slots are
                // added; a non-positive count adds none.
                repeat(weeksBetween - upcomingWeeks.size + 1) {
                    upcomingWeeks.add(null)
                }
                upcomingWeeks[weeksBetween] = calendarResponse
            } else {
                repeat(pastWeeksIndex(weeksBetween) - pastWeeks.size + 1) {
                    pastWeeks.add(null)
                }
                pastWeeks[pastWeeksIndex(weeksBetween)] = calendarResponse
            }
        }
    }

    @Synchronized
    fun clearCalendarWeekData(dates: List<Date>) {
        dates.forEach { clearCalendarWeekData(it) }
    }

    @Synchronized
    fun clearAllCalendarWeekData() {
        pastWeeks.clear()
        upcomingWeeks.clear()
    }

    /**
     * Unsynchronized; only reached through the synchronized list overload.
     */
    private fun clearCalendarWeekData(selectedDate: Date) {
        val weeksBetween = weeksBetween(selectedDate)
        if (weeksBetween >= 0) {
            if (upcomingWeeks.size > weeksBetween) {
                upcomingWeeks[weeksBetween] = null
            }
        } else {
            if (pastWeeks.size > pastWeeksIndex(weeksBetween)) {
                pastWeeks[pastWeeksIndex(weeksBetween)] = null
            }
        }
    }

    private fun weeksBetween(selectedDate: Date) =
        DateUtils.weeksBetween(referenceCalendar.time, selectedDate)

    private fun pastWeeksIndex(weeksBetween: Int) = abs(weeksBetween) - 1
}
