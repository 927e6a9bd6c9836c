/*
 * Creates a reservation under a business with a POST, where ReservationParams goes in the body and
 * the reply maps to ReservationResponse, the type ReservationDetailsRequest also returns.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ReservationResponse;
import net.quamera.business.lib.data.business.ReservationParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ReservationRequest {

    @POST("me/businesses/{id}/reservations/")
    Call<ReservationResponse> post(@Path("id") int businessUid, @Body ReservationParams params);
}
