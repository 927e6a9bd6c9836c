/*
 * Retrofit GET that asks whether a business, given by its id in the path, may boost its
 * visibility, returning BoostVisibilityAllowedResponse.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.BoostVisibilityAllowedResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetBoostVisibilityAllowedRequest {

    @GET("me/businesses/{id}/boost_visibility_allowed/")
    Call<BoostVisibilityAllowedResponse> get(@Path("id") int id);

}
