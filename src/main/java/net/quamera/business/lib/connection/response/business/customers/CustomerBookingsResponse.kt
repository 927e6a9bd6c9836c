/*
 * Maps a customer's bookings reply: a count from "count" that defaults to zero, and MultiBooking
 * entries from "bookings" as customerBookings, which is null when missing.
 */
package net.quamera.business.lib.connection.response.business.customers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.common.base.networking.response.BaseResponse

class CustomerBookingsResponse(
    @SerializedName("count")
    val count: Int = 0,

    @SerializedName("bookings")
    val customerBookings: List<MultiBooking>? = null
) : BaseResponse()
