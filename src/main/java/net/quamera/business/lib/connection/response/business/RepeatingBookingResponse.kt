/*
 * Wraps a RepeatingBooking parsed from the shorter repeating key, even though the property is
 * named repeatingBooking. It is null when the key is absent.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.appointment.RepeatingBooking
import net.quamera.common.base.networking.response.BaseResponse

class RepeatingBookingResponse(
    @SerializedName("repeating")
    val repeatingBooking: RepeatingBooking? = null
) : BaseResponse()
