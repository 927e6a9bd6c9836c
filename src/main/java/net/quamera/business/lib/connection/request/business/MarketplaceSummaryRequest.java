/*
 * Declares a Retrofit endpoint that fetches the overall marketplace summary of a business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.MarketplaceSummaryResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MarketplaceSummaryRequest {
	/**
	 * The monthly endpoint extends this path with year and month segments.
	 */
	@GET("me/businesses/{id}/marketplace_summary/")
	Call<MarketplaceSummaryResponse> get(@Path("id") int businessId);
}
