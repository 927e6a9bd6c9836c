/*
 * Declares the date, time and hour formatting contract that view models call, extending the basic
 * localization resolver with date ranges, 12/24-hour detection and calendar access. Every date
 * parameter is nullable, yet every formatter returns a non-null String, so an implementation must
 * produce some text even for a null date.
 */
package net.quamera.business.mvvm.base.resolvers

import java.util.Calendar
import java.util.Date

import net.quamera.business.basic.logic.resolvers.BasicLocalizationHelperResolver
import net.quamera.business.lib.data.Hour

interface LocalizationHelperResolver : BasicLocalizationHelperResolver {

    fun daysBetween(start: Date?, end: Date?): Int
    fun isSameYear(date: Date?, refDate: Date?): Boolean

    // FORMATTING SINGLE DATES
    fun formatFullMonthAndYear(date: Date?): String
    /**
     * These defaults apply to every caller that goes through the interface, and a Kotlin override
     * cannot redeclare them. Changing skipYear or showToday here therefore changes every call that
     * leaves them out.
     */
    fun formatLongDate(date: Date?, skipYear: Boolean = false, showToday: Boolean = true): String
    fun formatLongMonthOnly(date: Date?): String

    fun formatMediumDate(date: Date?, skipYear: Boolean = false, showToday: Boolean = true): String
    fun formatMediumDateWithShortTime(date: Date?, skipYear: Boolean): String
    /**
     * This is a separate overload rather than a default value, so an implementation must handle
     * both forms.
     */
    fun formatMediumDateWithShortTime(date: Date?): String
    fun formatMediumDateWithWeekdayAndShortTime(
        date: Date?,
        skipYear: Boolean,
        showToday: Boolean
    ): String

    /**
     * Unlike the other formatters, skipYear defaults to true here, so a call that passes only a
     * date leaves the year out.
     */
    fun formatMediumDateWithWeekday(date: Date?, skipYear: Boolean = true): String
    fun formatShortDate(date: Date?): String
    fun formatShortDateWithMediumTime(date: Date?): String
    fun formatShortDateWithShortTime(date: Date?): String

    fun formatShortTime(date: Date?): String
    fun formatShortTimeWithMediumDate(date: Date?): String
    fun formatTimeWithTimeZone(date: Date?): String
    fun formatWeekDay(date: Date?, showToday: Boolean): String
    fun formatYearOnly(date: Date?): String

    // FORMATTING DATE RANGES
    fun formatMediumDates(
        start: Date?,
        end: Date?,
        skipYear: Boolean = false,
        showToday: Boolean = true
    ): String

    fun formatLongDates(
        start: Date?,
        end: Date?,
        skipYear: Boolean = false,
        showToday: Boolean = true
    ): String

    fun formatShortDates(start: Date?, end: Date?): String
    fun formatShortTimes(start: Date?, end: Date?): String

    // Hours
    fun formatHours(startHour: Hour, endHour: Hour): String

    // 12/24 hour format
    fun is24HourFormat(): Boolean

    fun getCalendarInstance(): Calendar
    fun isToday(calendar: Calendar): Boolean
}
