/*
 * Declares a Retrofit endpoint that restores a business's subscriptions from a list of
 * subscription parameters.
 */
package net.quamera.business.lib.connection.request.business;

import java.util.ArrayList;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.GoogleSubscriptionParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RestoreSubscriptionRequest {
	/**
	 * The whole ArrayList is serialized as one body, so several entries go in a single POST. An
	 * empty list still sends a request.
	 */
	@POST("me/businesses/{id}/subscriptions/google/restore/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Body ArrayList<GoogleSubscriptionParams> params);
}
