/*
 * Declares a Retrofit endpoint that reads the marketplace type of a business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.data.MarketplaceDetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MarketplaceTypeRequest {
	/**
	 * The reply is parsed straight into MarketplaceDetails rather than into a response type.
	 */
	@GET("me/businesses/{id}/marketplace_type/")
	Call<MarketplaceDetails> get(@Path("id") int businessId);
}
