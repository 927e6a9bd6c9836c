/*
 * Declares a Retrofit endpoint that sets a business's marketplace stage.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.MarketplaceStageResponse;
import net.quamera.business.lib.data.business.MarketplaceStage;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MarketplaceStagePostRequest {
	/**
	 * This POST returns a MarketplaceStageResponse, which is the same type the GET variant reads.
	 */
	@POST("me/businesses/{id}/marketplace_stage/")
	Call<MarketplaceStageResponse> post(@Path("id") int businessId, @Body MarketplaceStage stage);
}
