/*
 * Models one calendar response for a date range. Bookings and reservations are stored once, in
 * maps keyed by id strings, while agenda, open-hours and resource data are keyed by day strings.
 * Every day lookup formats the Date with FORMAT_ONLY_DATE. getBookings and getReservations pass a
 * resource's per-day id lists to getItems, which resolves each id through toString against the
 * shared maps.
 */
package net.quamera.business.lib.data.calendar

import com.google.gson.annotations.SerializedName
import java.util.Date
import net.quamera.business.lib.data.business.Reservation
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.safeLet

data class CalendarResponse(
        @SerializedName("start_date")
        var startDate: String? = null,

        @SerializedName("end_date")
        var endDate: String? = null,

        @SerializedName("bookings")
        var bookings: Map<String, Booking>? = null,

        @SerializedName("reservations")
        var reservations: Map<String, Reservation>? = null,

        @SerializedName("resources")
        var resources: List<CalendarResource>? = null,

        @SerializedName("open_hours_customizations")
        var openHoursCustomization: Map<String, List<List<String>>>? = null,

        @SerializedName("agenda")
        var agenda: Map<String, CalendarAgenda>? = null,

        @SerializedName("timestamp")
        val timestamp: Long = 0L
) : BaseResponse() {
    fun getStartDateAsDateObject(): Date? =
        DateFormatUtils.formatAsDate(startDate, DateFormatUtils.FORMAT_ONLY_DATE)

    fun getEndDateAsDateObject(): Date? =
        DateFormatUtils.formatAsDate(endDate, DateFormatUtils.FORMAT_ONLY_DATE)

    /**
     * Never actually returns null, because getItems always returns a list.
     */
    fun getBookings(resource: CalendarResource?, date: Date?): List<Booking>? =
            getItems(bookings, resource?.bookingsIds, date)

    fun getReservations(resource: CalendarResource?, date: Date?): List<Reservation>? =
            getItems(reservations, resource?.reservationsIds, date)

    /**
     * Gives an empty list when the map, date or day entry is missing.
     */
    fun getOpenHoursCustomization(date: Date?): List<List<String>> =
            safeLet(openHoursCustomization, date) { openHoursCustomizations, date ->
                openHoursCustomizations[DateFormatUtils.formatAsString(date, DateFormatUtils.FORMAT_ONLY_DATE)]
            } ?: listOf()

    /**
     * Unlike the other day getters, this returns null for a missing day and passes the date to
     * formatAsString even when it is null.
     */
    fun getAgenda(date: Date?): CalendarAgenda? =
        agenda?.get(DateFormatUtils.formatAsString(date, DateFormatUtils.FORMAT_ONLY_DATE))

    /**
     * Resolves the ids referenced for the given day into items from [source], skipping unknown ids.
     */
    private fun <T> getItems(source: Map<String, T>?, refs: Map<String, List<Int>>?, date: Date?): MutableList<T> {
        // Created up front so an empty list comes back when any input is null or the day has no
        // ids.
        val items = mutableListOf<T>()
        safeLet(source, refs, date) { source, refs, date ->
            refs[DateFormatUtils.formatAsString(date, DateFormatUtils.FORMAT_ONLY_DATE)]?.forEach {
                // Example: day ids [3, 7] with source holding only key "3" yield one item, because
                // id 7 is skipped silently. Duplicate ids add the same item twice.
                source[it.toString()]?.let { items.add(it) }
            }
        }

        return items
    }
}
