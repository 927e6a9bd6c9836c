/*
 * Fetches one appointment's details, either by uid or through the legacy path that also names an
 * appointment type. Both return AppointmentResponse.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.AppointmentResponse
import net.quamera.business.lib.data.business.appointment.AppointmentType
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GetAppointmentsDetailsRequest {

    @GET("me/businesses/{id}/appointments/{uid}/")
    fun get(
        @Path("id") businessId: Int,
        @Path("uid") appointmentUid: Int,
    ): Call<AppointmentResponse>

    /**
     * The AppointmentType enum fills a path segment through Retrofit's string conversion, which by
     * default is its constant name. It is then URL-encoded as a path value.
     */
    @GET("me/businesses/{id}/appointments/{type}/{appointment_id}/")
    fun getLegacy(
        @Path("id") businessId: Int,
        @Path("type") appointmentType: AppointmentType,
        @Path("appointment_id") appointmentId: Int,
    ): Call<AppointmentResponse>

}
