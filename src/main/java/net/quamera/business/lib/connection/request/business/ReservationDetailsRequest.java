/*
 * Fetches one reservation by id with a GET on the same path DeleteReservationRequest deletes,
 * returning ReservationResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ReservationResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ReservationDetailsRequest {
    @GET("me/reservations/{id}/")
    Call<ReservationResponse> get(@Path("id") int uid);
}
