/*
 * Measures how long calendar data was outdated and reports it as a calendar_data_updated event on
 * calendar_mobile. The REST path subtracts the earliest qualifying booking update from the
 * response timestamp. The Firestore path subtracts the lowest unseen booking version from the
 * current time and converts the result to seconds. Neither path sends anything when no booking
 * qualifies.
 */
package net.quamera.business.utils

import java.util.Date
import kotlin.jvm.JvmStatic
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.common.base.utils.DateFormatUtils.formatAsDate

/**
 * Common logic to calculate calendar data outdated duration
 */
object CalendarDataOutdatedUtils {

    /**
     * Divisor that turns the Firestore difference into seconds.
     */
    const val SECOND_IN_MILLIS = 1000

    /**
     * Report calendar data outdated duration for REST API calendar data
     */
    @JvmStatic
    fun reportApiCalendarDataOutdatedDuration(
        calendarResponse: CalendarResponse?,
        isModeSingleDaySchedule: Boolean,
        calendarChangedDateLastTimestamp: Long,
        dateSelectedOnCalendar: Date,
        returningToCalendar: Boolean,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver
    ) {
        // A null response or a null bookings map makes duration null, so nothing is reported.
        val duration = calendarResponse?.bookings?.run {
            values
                .filter {
                    // Bookings without updatedEpoch are dropped; the rest must be updated after
                    // calendarChangedDateLastTimestamp, and in single-day mode they must also
                    // start on the selected date.
                    val updatedEpoch = it.updatedEpoch ?: return@filter false
                    return@filter if (isModeSingleDaySchedule) {
                        updatedEpoch > calendarChangedDateLastTimestamp &&
                                DateUtilsNew.isSameDay(
                                    it.bookedFrom.formatAsDate(),
                                    dateSelectedOnCalendar,
                                    cacheResolver
                                )
                    } else {
                        updatedEpoch > calendarChangedDateLastTimestamp
                    }
                }
                .minByOrNull { it.updatedEpoch ?: 0L }
                ?.run {
                    // The earliest remaining update gives the largest gap. Example: timestamp 5000
                    // and updatedEpoch 4990 give 10; when returningToCalendar is set, a gap of 15
                    // or more discards the result, so 10 is reported but 20 is not.
                    val updatedEpoch = this.updatedEpoch ?: return@run null
                    val milliseconds = calendarResponse.timestamp - updatedEpoch
                    if (returningToCalendar && milliseconds >= 15) {
                        return@run null
                    }
                    milliseconds
                }
        }
        duration?.let { calendarDuration ->
            analyticsResolver.reportCalendarSettingsAction(
                eventAction = "calendar_data_updated",
                screenName = "calendar_mobile",
                outdatedDuration = calendarDuration.toDouble()
            )
        }
    }

    /**
     * Report calendar data outdated duration for firestore calendar data
     */
    fun reportFirestoreCalendarDataOutdatedDuration(
        bookings: Map<String, Booking>?,
        outdatedBookings: Map<String, Booking>?,
        dateSelectedOnCalendar: Date,
        currentTime: Long,
        returningToCalendar: Boolean,
        cacheResolver: CacheResolver,
        analyticsResolver: AnalyticsResolver
    ) {
        // Nothing is reported for a null or empty map or when returning to the calendar, and every
        // booking must fall on the selected date.
        if (!bookings.isNullOrEmpty() && !returningToCalendar) {
            bookings.values.filter {
                // Filter out outdated bookings
                if (outdatedBookings?.containsKey(it.id.toString()) == true) {
                    // A booking is skipped only when outdatedBookings holds its id as a string
                    // with an equal version; a changed version keeps it.
                    if (outdatedBookings[it.id.toString()]?.version == it.version) {
                        return@filter false
                    }
                }
                if (!DateUtilsNew.isSameDay(
                        it.bookedFromAsDate,
                        dateSelectedOnCalendar,
                        cacheResolver
                    )
                ) {
                    return@filter false
                }
                true
            }
            .minOfOrNull {
                // The lowest version is subtracted from currentTime. Example: currentTime 10000
                // and version 4000 give (10000 − 4000) / 1000 = 6.0.
                it.version
            }
            ?.let { version ->
                analyticsResolver.reportCalendarSettingsAction(
                    eventAction = "calendar_data_updated",
                    screenName = "calendar_mobile",
                    outdatedDuration = (currentTime - version) / SECOND_IN_MILLIS.toDouble()
                )
            }
        }
    }
}
