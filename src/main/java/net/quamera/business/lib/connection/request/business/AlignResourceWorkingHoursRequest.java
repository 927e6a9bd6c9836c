/*
 * Retrofit endpoint that POSTs to a business's boh_to_rwo path with no request body and expects an
 * EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AlignResourceWorkingHoursRequest {
    @POST("me/businesses/{id}/boh_to_rwo/")
    Call<EmptyResponse> post(@Path("id") int businessId);
}
