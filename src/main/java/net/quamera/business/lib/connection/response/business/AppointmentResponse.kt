/*
 * Returns an appointment together with an optional detailed customer and an optional physio visit
 * redirect string.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.common.base.networking.response.BaseResponse

class AppointmentResponse(
    @SerializedName("customer") val customer: CustomerDetailed? = null,
    @SerializedName("appointment") val appointmentDetails: AppointmentDetails,
    @SerializedName("physio_visit_redirect") val physioVisitRedirect: String? = null
) : BaseResponse()
