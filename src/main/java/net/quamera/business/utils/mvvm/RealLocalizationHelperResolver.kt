/*
 * Adapts the LocalizationHelperResolver interface onto the static helpers LocalizationHelper,
 * DateUtils and CalendarUtils so view models can format dates and times without touching Android
 * directly. Each override forwards its arguments unchanged and returns the helper's result. The
 * stored Context is the only state, and it is handed to those helpers that need one. Null dates go
 * straight through, so what a null produces is decided by the helper, not here.
 */
package net.quamera.business.utils.mvvm

import android.content.Context

import java.util.Calendar
import java.util.Date

import net.quamera.business.basic.android.resolvers.BasicRealLocalizationHelperResolver
import net.quamera.business.lib.data.Hour
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.LocalizationHelper

/**
 * The context is kept for the resolver's whole lifetime and is read again on every
 * context-dependent call, so no formatting result is cached here.
 */
class RealLocalizationHelperResolver(private val context: Context) : BasicRealLocalizationHelperResolver(), LocalizationHelperResolver {

    override fun getCalendarInstance(): Calendar {
        return CalendarUtils.getCalendarInstance()
    }

    /**
     * No context is passed here, unlike the medium variant below, so this result does not depend
     * on the context held by this resolver.
     */
    override fun formatShortDate(date: Date?): String {
        return LocalizationHelper.formatShortDate(date)
    }

    /**
     * The flags follow the context in the helper's parameter list, so skipYear and showToday keep
     * the same order as in this method's signature.
     */
    override fun formatMediumDate(date: Date?, skipYear: Boolean, showToday: Boolean): String {
        return LocalizationHelper.formatMediumDate(date, context, skipYear, showToday)
    }

    override fun formatMediumDateWithShortTime(date: Date?): String {
        return LocalizationHelper.formatMediumDateWithShortTime(date, context)
    }

    override fun formatShortTimeWithMediumDate(date: Date?): String {
        return LocalizationHelper.formatShortTimeWithMediumDate(date, context)
    }

    /**
     * Both dates go through as given, so a null start or end is handled by DateUtils.
     */
    override fun daysBetween(start: Date?, end: Date?): Int {
        return DateUtils.daysBetween(start, end)
    }

    override fun formatShortTime(date: Date?): String {
        return LocalizationHelper.formatShortTime(date, context)
    }

    /**
     * Start and end are formatted together in one call rather than joined from two formatShortTime
     * results.
     */
    override fun formatShortTimes(start: Date?, end: Date?): String {
        return LocalizationHelper.formatShortTimes(start, end, context)
    }

    /**
     * Like formatLongMonthOnly and formatYearOnly below, this takes no context and relies only on
     * what the helper reads itself.
     */
    override fun formatFullMonthAndYear(date: Date?): String {
        return LocalizationHelper.formatFullMonthAndYear(date)
    }

    override fun formatMediumDateWithWeekday(date: Date?, skipYear: Boolean): String {
        return LocalizationHelper.formatMediumDateWithWeekday(date, context, skipYear)
    }

    override fun formatLongMonthOnly(date: Date?): String {
        return LocalizationHelper.formatLongMonthOnly(date)
    }

    override fun formatYearOnly(date: Date?): String {
        return LocalizationHelper.formatYearOnly(date)
    }

    override fun formatShortDateWithMediumTime(date: Date?): String {
        return LocalizationHelper.formatShortDateWithMediumTime(date, context)
    }

    override fun formatShortDateWithShortTime(date: Date?): String {
        return LocalizationHelper.formatShortDateWithShortTime(date, context)
    }

    override fun formatMediumDates(start: Date?, end: Date?, skipYear: Boolean, showToday: Boolean): String {
        return LocalizationHelper.formatMediumDates(start, end, context, skipYear, showToday)
    }

    override fun formatShortDates(start: Date?, end: Date?): String {
        return LocalizationHelper.formatShortDates(start, end, context)
    }

    override fun formatLongDates(start: Date?, end: Date?, skipYear: Boolean, showToday: Boolean): String {
        return LocalizationHelper.formatLongDates(start, end, context, skipYear, showToday)
    }

    override fun formatLongDate(date: Date?, skipYear: Boolean, showToday: Boolean): String {
        return LocalizationHelper.formatLongDate(date, context, skipYear, showToday)
    }

    /**
     * Overload of the single-argument formatMediumDateWithShortTime that also takes skipYear and
     * forwards it after the context.
     */
    override fun formatMediumDateWithShortTime(date: Date?, skipYear: Boolean): String {
        return LocalizationHelper.formatMediumDateWithShortTime(date, context, skipYear)
    }

    override fun formatMediumDateWithWeekdayAndShortTime(date: Date?, skipYear: Boolean, showToday: Boolean): String {
        return LocalizationHelper.formatMediumDateWithWeekdayAndShortTime(date, context, skipYear, showToday)
    }

    /**
     * Reads the time-format setting through the context on each call, so a later change to the
     * setting shows up the next time this is called.
     */
    override fun is24HourFormat(): Boolean {
        return LocalizationHelper.is24HourFormat(context)
    }

    /**
     * This takes a Calendar rather than a Date, so callers holding a Date can build one from
     * getCalendarInstance first.
     */
    override fun isToday(calendar: Calendar): Boolean {
        return DateUtils.isToday(calendar)
    }

    override fun isSameYear(date: Date?, refDate: Date?): Boolean {
        return DateUtils.isSameYear(date, refDate)
    }

    /**
     * Here and in the two methods below the context comes first in the helper call, unlike the
     * date-first order used above.
     */
    override fun formatTimeWithTimeZone(date: Date?): String {
        return LocalizationHelper.formatTimeWithTimeZone(context, date)
    }

    override fun formatWeekDay(date: Date?, showToday: Boolean): String {
        return LocalizationHelper.formatWeekDay(context, date, showToday)
    }

    override fun formatHours(startHour: Hour, endHour: Hour): String {
        return LocalizationHelper.formatHours(context, startHour, endHour)
    }
}
