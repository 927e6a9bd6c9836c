/*
 * Declares a Retrofit endpoint that sends a plan choice for a business's subscription to an async
 * path.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.BraintreeTaskResponse;
import net.quamera.business.lib.data.business.PlanId;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PutBraintreeSubscriptionAsyncRequest {

	/**
	 * The PlanId body selects the plan. The reply type, BraintreeTaskResponse, is shared with the
	 * billing-info call.
	 */
	@PUT("me/businesses/{id}/subscriptions/braintree/subscription/async/")
	Call<BraintreeTaskResponse> put(@Path("id") int businessId, @Body PlanId planId);

}
