/*
 * Returns the bookings list for a subbooking drag. Data class equality covers only this list, not
 * BaseResponse fields.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.common.base.networking.response.BaseResponse

data class DragSubbookingResponse(
        @SerializedName("bookings") val bookings: List<Booking>? = null
) : BaseResponse()
