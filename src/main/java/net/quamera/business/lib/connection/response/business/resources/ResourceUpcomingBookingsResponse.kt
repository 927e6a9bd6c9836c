/*
 * Gson-decoded page of upcoming bookings plus its pagination data; both fields stay null when
 * their JSON keys are missing.
 */
package net.quamera.business.lib.connection.response.business.resources

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.Pagination
import net.quamera.business.lib.data.business.appointment.UpcomingBooking
import net.quamera.common.base.networking.response.BaseResponse

data class ResourceUpcomingBookingsResponse(
    @SerializedName("pagination") val pagination: Pagination? = null,
    @SerializedName("bookings") val upcomingBookings: List<UpcomingBooking>? = null,
) : BaseResponse()
