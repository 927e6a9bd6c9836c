/*
 * Carries the new time range, staffer and appliance for a dragged sub-booking, plus
 * underscore-prefixed flags and a version number, all under the keys in each SerializedName.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Overbooking, forceNoVariantService and updateComboBookings are var, so they can be switched
 * after construction. The property updateFeatureBooking is written as _update_future_bookings.
 */
data class DragSubbookingParams(
    @SerializedName("booked_from") val bookedFrom: String? = null,
    @SerializedName("appliance_id") val applianceId: Int? = null,
    @SerializedName("overbooking") var overbooking: Boolean = false,
    @SerializedName("_notify_about_reschedule") val notifyAboutReschedule: Boolean = false,
    @SerializedName("_version") val version: Long = 0,
    @SerializedName("booked_till") val bookedTill: String? = null,
    @SerializedName("staffer_id") val stafferId: Int? = null,
    @SerializedName("_update_future_bookings") val updateFeatureBooking: Boolean = false,
    @SerializedName("_force_no_variant_service") var forceNoVariantService: Boolean = false,
    @SerializedName("_update_combo_bookings") var updateComboBookings: Boolean = false
) : Serializable
