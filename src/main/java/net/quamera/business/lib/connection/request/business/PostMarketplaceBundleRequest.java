/*
 * Declares a Retrofit endpoint that posts to a business's marketplace bundle and reads back its
 * data.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.MarketplaceBundleResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostMarketplaceBundleRequest {

	/**
	 * Unlike the accept/ call, this one parses its reply as a MarketplaceBundleResponse.
	 */
	@POST("me/businesses/{id}/marketplace_bundle/")
	Call<MarketplaceBundleResponse> post(@Path("id") int businessId);

}
