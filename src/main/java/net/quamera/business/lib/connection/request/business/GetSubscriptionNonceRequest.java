/*
 * Declares a Retrofit endpoint that reads a subscription nonce for one business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetSubscriptionNonceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetSubscriptionNonceRequest  {
	/**
	 * NewSubscriptionRequest uses this same path with POST.
	 */
	@GET("me/businesses/{id}/subscriptions/google/")
	Call<GetSubscriptionNonceResponse> get(@Path("id") int businessId);
}
