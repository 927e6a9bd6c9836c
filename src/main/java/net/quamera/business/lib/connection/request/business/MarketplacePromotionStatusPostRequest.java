/*
 * Declares a Retrofit endpoint that posts a new marketplace promotion status for a business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.PromotionStatus;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MarketplacePromotionStatusPostRequest {

	/**
	 * The PromotionStatus body is serialized by the converter Retrofit was built with, and the
	 * reply is read as EmptyResponse.
	 */
	@POST("me/businesses/{id}/marketplace_promotion_status/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Body PromotionStatus promotionStatus);

}
