/*
 * Retrofit service that issues a DELETE for one resource by id under me/resources, parsed as
 * EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteResourceRequest {

    @DELETE("me/resources/{id}/")
    Call<EmptyResponse> delete(@Path("id") int id);
}
