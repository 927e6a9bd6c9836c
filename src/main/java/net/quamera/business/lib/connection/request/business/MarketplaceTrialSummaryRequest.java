/*
 * Declares a Retrofit endpoint that fetches the marketplace trial summary of a business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.MarketplaceTrialSummaryResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MarketplaceTrialSummaryRequest {
	/**
	 * It only reads and sends nothing beyond the business id in the path.
	 */
	@GET("me/businesses/{id}/marketplace_trial_summary/")
	Call<MarketplaceTrialSummaryResponse> get(@Path("id") int businessId);
}
