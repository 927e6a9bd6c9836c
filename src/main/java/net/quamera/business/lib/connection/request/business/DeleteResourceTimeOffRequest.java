/*
 * Retrofit service that issues a DELETE for one time-off entry by id under me/time_offs, parsed as
 * EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteResourceTimeOffRequest {

    @DELETE("me/time_offs/{id}/")
    Call<EmptyResponse> delete(@Path("id") int id);
}
