/*
 * Gson-mapped reply that wraps a single booking under the "booking" key.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.appointment.Booking

/**
 * booking stays null when the JSON lacks that key.
 */
data class BookingResponse(
    @SerializedName("booking") val booking: Booking? = null
) : BaseResponse()
