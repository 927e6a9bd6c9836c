/*
 * Computes day and hour gaps between two Dates and checks whether dates fall on the same day. The
 * Date overload of isSameDay and isToday load dates into CalendarUtils calendars, then defer to
 * the Calendar overload.
 */
package net.quamera.business.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import net.quamera.business.mvvm.base.resolvers.CacheResolver

object DateUtilsNew {

    const val NO_YEAR = 1917

    @JvmStatic
    fun daysBetween(
        startDate: Date,
        endDate: Date,
        roundingMode: RoundingMode = RoundingMode.HALF_UP,
    ): Int {
        // A start after the end gives 0. Otherwise the millisecond gap is divided by one day's
        // millis and rounded to whole days, e.g. 36 hours is 1.5, which HALF_UP rounds to 2 and
        // DOWN to 1.
        return if (startDate.after(endDate)) 0
        else BigDecimal(((endDate.time - startDate.time).toFloat() / TimeUnit.DAYS.toMillis(1)).toString())
            .setScale(0, roundingMode)
            .toInt()
    }

    @JvmStatic
    fun hoursBetween(
        startDate: Date,
        endDate: Date,
    ): Int {
        // A start after the end gives -1; otherwise integer division truncates, so 90 minutes
        // gives 1.
        return if (startDate.after(endDate)) -1
        else ((endDate.time - startDate.time) / TimeUnit.HOURS.toMillis(1)).toInt()
    }

    fun isToday(date: Date?, cacheResolver: CacheResolver): Boolean {
        val calendar = CalendarUtils.getCalendarInstance(cacheResolver)
        val today = calendar.time
        return isSameDay(today, date, cacheResolver)
    }

    fun isSameDay(date: Date?, refDate: Date?, cacheResolver: CacheResolver): Boolean {
        if (date != null && refDate != null) {
            // Each date goes into its own CalendarUtils calendar before fields are compared.
            val date = CalendarUtils.getCalendarInstance(cacheResolver).apply {
                time = date
            }
            val refDate = CalendarUtils.getCalendarInstance(cacheResolver).apply {
                time = refDate
            }
            return isSameDay(date, refDate)
        }
        return false
    }

    fun isSameDay(calendar: Calendar?, refCalendar: Calendar?): Boolean {
        // Only year, month and day of month count, so time of day is ignored.
        if (calendar != null && refCalendar != null) {
            // Check year
            if (calendar[Calendar.YEAR] != refCalendar[Calendar.YEAR]) return false
            // Check month
            if (calendar[Calendar.MONTH] != refCalendar[Calendar.MONTH]) return false
            // Check day of month
            return calendar[Calendar.DAY_OF_MONTH] == refCalendar[Calendar.DAY_OF_MONTH]
        }
        return false
    }

    fun Date.toLocalDate(cacheResolver: CacheResolver? = null): LocalDate =
        CalendarUtils.getCalendarInstance(cacheResolver).let {
            it.time = this
            // Calendar months count from 0, hence +1: March is 2 in Calendar and 3 in LocalDate.
            LocalDate.of(it[Calendar.YEAR], it[Calendar.MONTH] + 1, it[Calendar.DAY_OF_MONTH])
        }

    fun Date.toLocalDate() = toLocalDate(null)
}
