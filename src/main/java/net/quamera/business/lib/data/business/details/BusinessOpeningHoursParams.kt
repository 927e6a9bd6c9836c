/*
 * Holds weekly opening hours as one HoursWithDay entry per listed day plus an optional note, under
 * the JSON keys from @SerializedName; getDefault supplies a starting schedule.
 */
package net.quamera.business.lib.data.business.details

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.HoursWithoutDay

/**
 * Gson fills fields by reflection and skips Kotlin's null checks, so JSON lacking
 * business_opening_hours leaves this non-null list null.
 */
data class BusinessOpeningHoursParams(
    @SerializedName("business_opening_hours")
    val businessOpeningHours: List<HoursWithDay>,
    @SerializedName("opening_hours_note")
    val openingHoursNote: String?
) : Serializable {
    companion object {
        /**
         * Each call builds new objects: Monday to Friday 10:00–19:00 and no note, with Saturday
         * and Sunday left out of the list.
         */
        fun getDefault(): BusinessOpeningHoursParams {
            // One hours list shared by every working day
            val hours = mutableListOf(
                HoursWithoutDay("10:00", "19:00")
            )
            return BusinessOpeningHoursParams(
                businessOpeningHours = listOf(
                    HoursWithDay(Day.MONDAY, hours),
                    HoursWithDay(Day.TUESDAY, hours),
                    HoursWithDay(Day.WEDNESDAY, hours),
                    HoursWithDay(Day.THURSDAY, hours),
                    HoursWithDay(Day.FRIDAY, hours)
                ),
                openingHoursNote = null,
            )
        }
    }
}
