/*
 * Wraps one Reservation from the reservation key, or null when it is absent, and as a data class
 * two responses are equal when their reservations are equal.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.Reservation
import net.quamera.common.base.networking.response.BaseResponse

data class ReservationResponse(
    @SerializedName("reservation")
    val reservation: Reservation? = null
    ): BaseResponse()
