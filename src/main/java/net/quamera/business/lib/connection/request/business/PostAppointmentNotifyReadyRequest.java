/*
 * Declares a POST with no body to the notify_ready action of one appointment, where both ids fill
 * path segments and the reply maps to EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostAppointmentNotifyReadyRequest {

    @POST("me/businesses/{id}/appointments/{uid}/notify_ready/")
    Call<EmptyResponse> post(@Path("id") int businessUid, @Path("uid") int appointmentUid);
}
