package net.quamera.business.lib.connection.response.business.bookings

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Response containing information if a business has any appointments
 */
data class BusinessAppointmentsExistResponse (
        @SerializedName("business_appointments_exist") val businessAppointmentsExist: Boolean?
) : BaseResponse()
