/*
 * Carries "bookings" as MultiBooking items plus "bookings_count", an integer that defaults to 0
 * and is read separately rather than taken from the list size.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.common.base.networking.response.BaseResponse

class PosBookingChargesResponse(
	@SerializedName("bookings") val bookings: List<MultiBooking>? = null,
	@SerializedName("bookings_count") val bookingsCount: Int = 0,
) : BaseResponse()
