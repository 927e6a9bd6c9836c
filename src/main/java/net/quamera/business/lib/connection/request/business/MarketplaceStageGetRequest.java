/*
 * Declares a Retrofit endpoint that reads a business's marketplace stage.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.MarketplaceStageResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MarketplaceStageGetRequest {
	/**
	 * MarketplaceStagePostRequest uses the same path: GET here reads the stage, and the POST
	 * variant sets it.
	 */
	@GET("me/businesses/{id}/marketplace_stage/")
	Call<MarketplaceStageResponse> get(@Path("id") int businessId);
}
