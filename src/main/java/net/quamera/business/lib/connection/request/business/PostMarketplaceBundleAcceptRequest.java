/*
 * Declares a Retrofit endpoint that accepts a business's marketplace bundle.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostMarketplaceBundleAcceptRequest {

	/**
	 * This is a child of the marketplace_bundle path. The POST sends no body and reads
	 * EmptyResponse.
	 */
	@POST("me/businesses/{id}/marketplace_bundle/accept/")
	Call<EmptyResponse> post(@Path("id") int businessId);

}
