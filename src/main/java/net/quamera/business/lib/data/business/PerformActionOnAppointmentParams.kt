/*
 * Carries the request body for an action on an appointment, serialized by Gson under the listed
 * keys. Every property is private, so other code sets values only through the constructor or copy.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.BookingAction

/**
 * Unless passed, the cancel SMS and email flags are sent as true, while the future-bookings,
 * no-show and deposit flags are sent as false and version as 0.
 */
data class PerformActionOnAppointmentParams(

        @SerializedName("action")
        private val action: BookingAction? = null,

        @SerializedName("business_note")
        private val businessNote: String? = null,

        @SerializedName("_version")
        private val version: Long = 0,

        @SerializedName("_notify_about_cancel_sms")
        private val notifyAboutCancelSms: Boolean = true,

        @SerializedName("_notify_about_cancel_email")
        private val notifyAboutCancelEmail: Boolean = true,

        @SerializedName("_update_future_bookings")
        private val updateFutureBookings: Boolean = false,

        @SerializedName("_notify_about_no_show")
        private val notifyAboutNoShow: Boolean = false,

        @SerializedName("release_deposit")
        private val releaseDeposit: Boolean = false

) : Serializable
