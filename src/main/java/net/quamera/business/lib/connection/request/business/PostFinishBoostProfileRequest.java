/*
 * Declares a Retrofit endpoint that marks a business's boost profile as finished.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostFinishBoostProfileRequest {

	/**
	 * This POST has an empty body, and only the id in the path changes between calls.
	 */
	@POST("me/businesses/{id}/finish_boost_profile/")
	Call<EmptyResponse> post(@Path("id") int businessId);

}
