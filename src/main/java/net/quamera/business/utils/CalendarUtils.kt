/*
 * Builds and reshapes Calendar values for the business's current time and for common date ranges.
 * getCalendarInstance shifts the device clock by a stored server time difference, and most other
 * factories start from it. The Firestore path instead uses a stored business time zone when its
 * feature flag is on. The UTC helpers span a week start to the end of a two-week window. The range
 * helpers move a given calendar to week, month or year bounds in place.
 */
package net.quamera.business.utils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import net.quamera.business.QuameraApplication
import net.quamera.business.lib.data.Hour
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.StringUtils.letNotEmpty

/**
 * Contains utilities regarding [Calendar] management and usage.
 */
object CalendarUtils {

    /**
     * Added to the first day of the week to reach its last day.
     */
    private const val DAYS_TO_ADD_FOR_END_OF_WEEK: Int = 6
    const val UTC_TIME_ZONE: String = "UTC"

    @JvmStatic
    @JvmOverloads
    fun getCalendarInstanceForFirestoreIntegration(cacheResolver: CacheResolver? = null): Calendar =
        if (FeatureFlags.FEATURE_CALENDAR_FIRESTORE_INTEGRATION.isEnabled()) {
            getTimeZoneAwareCalendarInstance(cacheResolver)
        } else {
            getCalendarInstance(cacheResolver)
        }

    /**
     * System instance with applied server - device time difference.
     */
    @JvmStatic
    @JvmOverloads
    fun getCalendarInstance(cacheResolver: CacheResolver? = null): Calendar =
        Calendar.getInstance().apply {
            // The difference is in milliseconds. With a resolver it is read from the cache,
            // otherwise from the application-level store, each defaulting to 0.
            add(
                Calendar.MILLISECOND,
                cacheResolver?.let {
                    it.getInt("business_home_time_difference", 0)
                } ?: QuameraApplication.getInt("business_home_time_difference", 0)
            )
        }

    /**
     * The current calendar instance moved back by seven days, the start of the default "last week"
     * range.
     */
    @JvmStatic
    fun getDayWeekBefore(): Calendar =
        getCalendarInstance().apply { add(Calendar.DAY_OF_MONTH, -7) }

    /**
     * A null or empty stored zone falls back to the offset-adjusted instance. A set zone gives the
     * current time in that zone without the stored difference. An unknown zone ID yields GMT, as
     * TimeZone.getTimeZone does.
     */
    private fun getTimeZoneAwareCalendarInstance(cacheResolver: CacheResolver? = null): Calendar =
        (cacheResolver?.getString("business_time_zone") ?: QuameraApplication.getString(
            "business_time_zone",
            ""
        ))?.letNotEmpty { businessTimeZone ->
            Calendar.getInstance(TimeZone.getTimeZone(businessTimeZone))
        } ?: getCalendarInstance(cacheResolver)

    @JvmStatic
    @JvmOverloads
    fun getCalendarInstanceWithMinimalDaysInWeek(cacheResolver: CacheResolver? = null): Calendar =
        getCalendarInstance(cacheResolver).apply {
            // With 1, the week holding January 1 counts as week 1 even if only that day falls in
            // it.
            minimalDaysInFirstWeek = 1
        }

    fun getFirstDayOfWeekUTC(date: Date): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone(UTC_TIME_ZONE)).apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            // Steps back to the default locale's first weekday at UTC midnight. With Monday (2)
            // first, a Thursday (5) goes back (5 - 2 + 7) % 7 = 3 days, and a Sunday (1) goes back
            // 6.
            if (get(Calendar.DAY_OF_WEEK) != firstDayOfWeek) {
                add(
                    Calendar.DAY_OF_MONTH,
                    -((get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7)
                )
            }
        }

    fun getTwoWeeksLaterUTC(date: Date): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone(UTC_TIME_ZONE)).apply {
            time = date
            // Thirteen days on, with the time set to 23:59:59, marks the end of the fourteenth day
            // counted from date. Milliseconds keep the value the date had.
            add(Calendar.DAY_OF_MONTH, 13)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }

    /**
     * These mutate and return the given calendar; only the cloneAnd* variants leave it
     * unchanged.
     */
    fun getStartOfCurrentWeek(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
    }

    fun getEndOfCurrentWeek(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        // Adding days can cross a month or year boundary, and the date rolls over with it.
        add(Calendar.DAY_OF_WEEK, DAYS_TO_ADD_FOR_END_OF_WEEK)
    }

    fun getStartOfCurrentMonth(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.DAY_OF_MONTH, 1)
    }

    fun getEndOfCurrentMonth(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.DAY_OF_MONTH, this.getActualMaximum(Calendar.DAY_OF_MONTH))
    }

    fun getStartOfCurrentYear(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.MONTH, Calendar.JANUARY)
    }

    /**
     * The month is set before the day so getActualMaximum measures December, giving 31.
     */
    fun getEndOfCurrentYear(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.MONTH, this.getActualMaximum(Calendar.MONTH))
        set(Calendar.DAY_OF_MONTH, this.getActualMaximum(Calendar.DAY_OF_MONTH))
    }

    fun getStartOfPreviousMonth(calendar: Calendar): Calendar = calendar.apply {
        add(Calendar.MONTH, -1)
        set(Calendar.DAY_OF_MONTH, 1)
    }

    /**
     * Moving back first clamps the day, so a day-31 calendar landing in a 30-day month becomes day
     * 30 before that month's maximum is applied.
     */
    fun getEndOfPreviousMonth(calendar: Calendar): Calendar = calendar.apply {
        add(Calendar.MONTH, -1)
        set(Calendar.DAY_OF_MONTH, this.getActualMaximum(Calendar.DAY_OF_MONTH))
    }

    fun getOneYearBack(calendar: Calendar): Calendar = calendar.apply {
        add(Calendar.YEAR, -1)
    }

    /**
     * Works on a clone, so the caller's calendar is untouched, unlike the range helpers above.
     */
    fun cloneAndAddDays(calendar: Calendar, value: Int): Calendar = (calendar.clone() as Calendar).apply {
        add(Calendar.DAY_OF_MONTH, value)
    }

    fun cloneAndAddWeeks(calendar: Calendar, value: Int): Calendar = (calendar.clone() as Calendar).apply {
        add(Calendar.WEEK_OF_MONTH, value)
    }

    fun cloneAndAddMonths(calendar: Calendar, value: Int): Calendar = (calendar.clone() as Calendar).apply {
        // A day past the new month's length is clamped to its last day.
        add(Calendar.MONTH, value)
    }

    fun cloneAndAddYears(calendar: Calendar, value: Int): Calendar = (calendar.clone() as Calendar).apply {
        add(Calendar.YEAR, value)
    }

    /**
     * The day of date at the hour and minute of time, with seconds cleared. Without a time the
     * day keeps the time it has.
     */
    @JvmStatic
    fun getCalendarTimeWithDate(date: Date, time: Hour?): Date =
        getCalendarInstance().apply {
            // Setting the time drops the stored difference, so only the device's default zone
            // affects the result.
            this.time = date
            if (time != null) {
                set(Calendar.HOUR_OF_DAY, time.hour)
                set(Calendar.MINUTE, time.minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }.time

    /**
     * Only the date part is formatted, using the resolver's medium date format.
     */
    fun formatToMediumDateString(calendar: Calendar, localizationHelperResolver: LocalizationHelperResolver): String =
        localizationHelperResolver.formatMediumDate(calendar.time)
}
