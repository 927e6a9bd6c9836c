/*
 * Declares a Retrofit DELETE on me/reservations/{id}/, where the int id fills the path and the
 * reply maps to EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteReservationRequest {

    @DELETE("me/reservations/{id}/")
    Call<EmptyResponse> delete(@Path("id") int reservationUid);
}
