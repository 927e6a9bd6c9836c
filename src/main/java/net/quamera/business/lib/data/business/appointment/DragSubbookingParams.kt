/*
 * Gson request fields that place a subbooking on a staffer, an appliance and a time range, plus
 * option flags and a version value.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Times stay unparsed strings; the flags default to false and the version to null, so a caller
 * sets only what it needs.
 */
data class DragSubbookingParams(
    @SerializedName("staffer_id") val stafferId: Int? = null,
    @SerializedName("appliance_id") val applianceId: Int? = null,
    @SerializedName("booked_from") val bookedFrom: String? = null,
    @SerializedName("booked_till") val bookedTill: String? = null,
    @SerializedName("_notify_about_reschedule") val notifyAboutReschedule: Boolean = false,
    @SerializedName("_update_future_bookings") val updateFutureBookings: Boolean = false,
    @SerializedName("_update_combo_bookings") var updateComboBookings: Boolean = false,
    @SerializedName("overbooking") var overbooking: Boolean = false,
    @SerializedName("_force_no_variant_service") var forceNoVariantService: Boolean = false,
    @SerializedName("_version") val version: Long? = null,
) : Serializable
