/*
 * Holds the appointment returned for a book-again call. The field is nullable and has no default,
 * so callers must pass it.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.common.base.networking.response.BaseResponse

class BookAgainResponse(
    @SerializedName("appointment") val appointment: AppointmentDetails?
) : BaseResponse()
