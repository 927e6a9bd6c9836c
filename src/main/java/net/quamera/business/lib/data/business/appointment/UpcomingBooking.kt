/*
 * Describes one upcoming booking as Gson reads it from JSON, with its start and end times kept as
 * unparsed strings and its service nested inside.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both ids default to 0 when the JSON leaves them out, while every other field defaults to null.
 */
data class UpcomingBooking(
    @SerializedName("booking_id")
    val id: Int = 0,
    @SerializedName("appointment_id")
    val appointmentId: Int = 0,
    @SerializedName("booked_from")
    val bookedFrom: String? = null,
    @SerializedName("booked_till")
    val bookedTill: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("service")
    val service: UpcomingBookingService? = null
) : Serializable
