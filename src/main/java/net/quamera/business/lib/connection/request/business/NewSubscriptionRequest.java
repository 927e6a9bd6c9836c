/*
 * Declares a Retrofit endpoint that registers a new subscription for a business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.GoogleSubscriptionParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NewSubscriptionRequest {
	/**
	 * The GoogleSubscriptionParams body is posted to the path that GetSubscriptionNonceRequest
	 * reads with GET. Restoring uses its restore/ child path.
	 */
	@POST("me/businesses/{id}/subscriptions/google/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Body GoogleSubscriptionParams params);
}
