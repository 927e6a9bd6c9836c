/*
 * Declares a Retrofit endpoint that confirms a business's marketplace trial.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MarketplaceTrialConfirmRequest {
	/**
	 * This is a PUT with no body, and its reply is read as EmptyResponse.
	 */
	@PUT("me/businesses/{id}/marketplace_confirm_trial/")
	Call<EmptyResponse> put(@Path("id") int businessId);
}
