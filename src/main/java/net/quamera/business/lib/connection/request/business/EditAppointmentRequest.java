/*
 * Declares two Retrofit PUT calls that replace an appointment of a business, one for real and one
 * as a dry run. Both take the same business id, appointment id and AppointmentParams body and
 * return AppointmentResponse, so one params object can be sent to either.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.AppointmentResponse;
import net.quamera.business.lib.data.business.appointment.AppointmentParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface EditAppointmentRequest {

    @PUT("me/businesses/{id}/appointments/{uid}/")
    Call<AppointmentResponse> put(@Path("id") int businessUid,
                                  @Path("uid") int appointmentUid,
                                  @Body AppointmentParams params);

    /**
     * Same ids and body as put, but the path ends in dry_run/.
     */
    @PUT("me/businesses/{id}/appointments/{uid}/dry_run/")
    Call<AppointmentResponse> putDryRun(@Path("id") int businessUid,
                                        @Path("uid") int appointmentUid,
                                        @Body AppointmentParams params);
}
