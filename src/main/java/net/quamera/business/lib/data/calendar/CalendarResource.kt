/*
 * Holds one calendar resource as Gson reads it from JSON, with per-day data in maps keyed by a day
 * string. Each getter formats the Date with FORMAT_ONLY_DATE and looks up that key. A null date,
 * map or entry gives an empty list.
 */
package net.quamera.business.lib.data.calendar

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.business.lib.data.business.HoursWithoutDay
import net.quamera.business.lib.data.business.ResourceTimeOff
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.common.base.utils.DateFormatUtils

/**
 * The bookings and reservations maps hold only ids per day. CalendarResponse.getBookings and
 * getReservations turn them into objects.
 */
data class CalendarResource(
        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("type")
        var type: ResourceType? = null,

        @SerializedName("working_hours")
        var workingHours: Map<String, List<HoursWithoutDay>>? = null,

        @SerializedName("bookings")
        var bookingsIds: Map<String, List<Int>>? = null,

        @SerializedName("reservations")
        var reservationsIds: Map<String, List<Int>>? = null,

        @SerializedName("time_offs")
        var timeOffs: Map<String, List<ResourceTimeOff>>? = null,

        @SerializedName("photo_url")
        var photoUrl: String? = null
) : Serializable {
    fun getWorkingHours(date: Date?): List<HoursWithoutDay> =
            date?.let { workingHours?.get(DateFormatUtils.formatAsString(it, DateFormatUtils.FORMAT_ONLY_DATE)) } ?: listOf()

    /**
     * Lookups only hit when the map keys match the formatAsString output exactly.
     */
    fun getTimeOffs(date: Date?): List<ResourceTimeOff> =
            date?.let { timeOffs?.get(DateFormatUtils.formatAsString(it, DateFormatUtils.FORMAT_ONLY_DATE)) } ?: listOf()
}
