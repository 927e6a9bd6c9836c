/*
 * Declares a Retrofit endpoint that asks whether marketplace promotion is allowed for a business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.MarketplacePromotionAllowedResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MarketplacePromotionAllowedRequest {

	/**
	 * The request sends only the id, and the answer comes back in
	 * MarketplacePromotionAllowedResponse.
	 */
	@GET("me/businesses/{id}/promotion_allowed/")
	Call<MarketplacePromotionAllowedResponse> get(@Path("id") int businessId);

}
