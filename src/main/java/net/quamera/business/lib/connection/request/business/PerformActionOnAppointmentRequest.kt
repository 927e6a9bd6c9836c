/*
 * Applies an action to one appointment of a business. The ids go in the path and
 * PerformActionOnAppointmentParams is the body. The reply is an AppointmentResponse, the same type
 * the create and details calls return.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.AppointmentResponse
import net.quamera.business.lib.data.business.appointment.PerformActionOnAppointmentParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PerformActionOnAppointmentRequest {

    @POST("me/businesses/{id}/appointments/{uid}/action/")
    fun post(
        @Path("id") businessId: Int,
        @Path("uid") appointmentUid: Int,
        @Body params: PerformActionOnAppointmentParams
    ): Call<AppointmentResponse>
}
