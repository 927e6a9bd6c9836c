/*
 * Declares a Retrofit endpoint that submits billing information, wrapped in a Nonce, to an async
 * subscriptions path.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.BraintreeTaskResponse;
import net.quamera.business.lib.data.business.Nonce;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PutBraintreeBillingInfoAsyncRequest {
	/**
	 * The reply is parsed as BraintreeTaskResponse, which is the same type the async subscription
	 * call returns.
	 */
	@PUT("me/businesses/{id}/subscriptions/braintree/billing_info/async/")
	Call<BraintreeTaskResponse> put(@Path("id") int businessId, @Body Nonce nonce);
}
