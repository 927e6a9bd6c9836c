/*
 * Gson request body that applies a BookingAction to an appointment, with an optional business
 * note, a version and notification, future-booking and deposit flags.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All fields are private, so they are set only through the constructor; cancel SMS and email
 * default to true, the other flags to false, and version to 0.
 */
data class PerformActionOnAppointmentParams(
    @SerializedName("action") private val action: BookingAction? = null,
    @SerializedName("business_note") private val businessNote: String? = null,
    @SerializedName("_version") private val version: Long = 0L,
    @SerializedName("_notify_about_cancel_sms") private val notifyAboutCancelSms: Boolean = true,
    @SerializedName("_notify_about_cancel_email") private val notifyAboutCancelEmail: Boolean = true,
    @SerializedName("_update_future_bookings") private val updateFutureBookings: Boolean = false,
    @SerializedName("_notify_about_no_show") private val notifyAboutNoShow: Boolean = false,
    @SerializedName("release_deposit") private val releaseDeposit: Boolean = false,
) : Serializable
