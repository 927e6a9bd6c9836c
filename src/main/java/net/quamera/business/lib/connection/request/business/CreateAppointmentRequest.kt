/*
 * Creates an appointment for a business from AppointmentParams, or sends the same params to the
 * dry_run path.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.AppointmentResponse
import net.quamera.business.lib.data.business.appointment.AppointmentParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CreateAppointmentRequest {

    @POST("me/businesses/{id}/appointments/")
    fun post(
        @Path("id") businessId: Int,
        @Body params: AppointmentParams
    ): Call<AppointmentResponse>

    /**
     * postDryRun takes the same arguments and returns the same type as post, so one params object
     * can go to either endpoint.
     */
    @POST("me/businesses/{id}/appointments/dry_run/")
    fun postDryRun(
        @Path("id") businessId: Int,
        @Body params: AppointmentParams
    ): Call<AppointmentResponse>
}
