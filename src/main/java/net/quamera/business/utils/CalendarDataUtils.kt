/*
 * Cuts a multi-day calendar response into one-day snapshots for today and tomorrow and caches each
 * under its own key. The entry point finds today from the server-adjusted clock and passes each
 * day to saveCalendarDataToCache. That method skips a day outside the response's start and end
 * dates; otherwise it writes a new response built by the filter helpers. Bookings and reservations
 * are matched by the date part of their start time, and per-day maps by their string keys.
 */
package net.quamera.business.utils

import java.time.LocalDate
import kotlin.jvm.JvmStatic
import net.quamera.business.lib.data.business.Reservation
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.calendar.CalendarAgenda
import net.quamera.business.lib.data.calendar.CalendarResource
import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.utils.DateUtilsNew.toLocalDate
import net.quamera.common.base.utils.DateFormatUtils

object CalendarDataUtils {

    @JvmStatic
    fun saveTodayAndTomorrowCalendarDataToCache(calendarResponse: CalendarResponse?, cacheResolver: CacheResolver) {
        // A null response, or a null or empty resource list, writes nothing, so previously cached
        // days stay as they were.
        calendarResponse ?: return
        calendarResponse.resources?.isNotEmpty() == true || return
        val currentServerTime = CalendarUtils.getCalendarInstance(cacheResolver).time
        val todayDate = currentServerTime.toLocalDate(cacheResolver)
        val tomorrowDate = todayDate.plusDays(1)
        saveCalendarDataToCache(calendarResponse, "today_calendar", todayDate, cacheResolver)
        saveCalendarDataToCache(calendarResponse, "tomorrow_calendar", tomorrowDate, cacheResolver)
    }

    /**
     * A date that won't format, or a start or end date that won't parse, returns early and leaves
     * the key's old value in place.
     */
    private fun saveCalendarDataToCache(calendarResponse: CalendarResponse, cacheKey: String, date: LocalDate, cacheResolver: CacheResolver) {
        val dateAsString = DateFormatUtils.formatAsString(date) ?: return
        val startDateFromCalendar = DateFormatUtils.formatAsLocalDate(calendarResponse.startDate) ?: return
        val endDateFromCalendar = DateFormatUtils.formatAsLocalDate(calendarResponse.endDate) ?: return
        // For a response whose endDate is today, today passes this check and tomorrow fails it, so
        // only today_calendar is rewritten.
        if (startDateFromCalendar.isAfter(date) || endDateFromCalendar.isBefore(date)) {
            // don't modify data when known range of calendar data is before or after desired date
            return
        }
        // The stored slice uses the target day as both start and end date.
        cacheResolver.commitSerializedObject(
            cacheKey,
            CalendarResponse(
                startDate = dateAsString,
                endDate = dateAsString,
                bookings = filterBookings(calendarResponse, date),
                reservations = filterReservations(calendarResponse, date),
                resources = filterResources(calendarResponse, dateAsString),
                openHoursCustomization = filterOpenHoursCustomization(calendarResponse, dateAsString),
                agenda = filterAgenda(calendarResponse, dateAsString)
            )
        )
    }

    /**
     * A bookedFrom that can't be parsed gives null, which never equals the date, so that booking
     * is dropped. Results are rekeyed by id.toString(), so of two bookings with the same id only
     * the last is kept. A null map stays null.
     */
    private fun filterBookings(calendarResponse: CalendarResponse, date: LocalDate): Map<String, Booking>? =
        calendarResponse.bookings
            ?.values
            ?.filter { booking ->
                DateFormatUtils.formatAsLocalDateTime(booking.bookedFrom)?.toLocalDate() == date
            }
            ?.associateBy { booking ->
                booking.id.toString()
            }

    /**
     * Same rule as filterBookings, applied to reservedFrom.
     */
    private fun filterReservations(calendarResponse: CalendarResponse, date: LocalDate): Map<String, Reservation>? =
        calendarResponse.reservations
            ?.values
            ?.filter { reservation ->
                DateFormatUtils.formatAsLocalDateTime(reservation.reservedFrom)?.toLocalDate() == date
            }
            ?.associateBy { reservation ->
                reservation.id.toString()
            }

    /**
     * Every resource is kept, even one with nothing on that day; only its four per-day maps are
     * cut to the key equal to the formatted date. Those keys must therefore use
     * DateFormatUtils.formatAsString's format. A null resource list gives an empty list.
     */
    private fun filterResources(calendarResponse: CalendarResponse, selectedFormatted: String): List<CalendarResource> =
        (calendarResponse.resources ?: emptyList())
            .map { calendarResource ->
                calendarResource.copy(
                    workingHours = calendarResource.workingHours?.filterKeys { date ->
                        date == selectedFormatted
                    },
                    bookingsIds = calendarResource.bookingsIds?.filterKeys { date ->
                        date == selectedFormatted
                    },
                    reservationsIds = calendarResource.reservationsIds?.filterKeys { date ->
                        date == selectedFormatted
                    },
                    timeOffs = calendarResource.timeOffs?.filterKeys { date ->
                        date == selectedFormatted
                    }
                )
            }

    /**
     * Kept only under the exact formatted date key, like the resource maps; null stays null.
     */
    private fun filterOpenHoursCustomization(calendarResponse: CalendarResponse, selectedFormatted: String): Map<String, List<List<String>>>? =
        calendarResponse.openHoursCustomization?.filterKeys { date ->
            date == selectedFormatted
        }

    private fun filterAgenda(calendarResponse: CalendarResponse, selectedFormatted: String): Map<String, CalendarAgenda>? =
        calendarResponse.agenda?.filterKeys { date ->
            date == selectedFormatted
        }
}
