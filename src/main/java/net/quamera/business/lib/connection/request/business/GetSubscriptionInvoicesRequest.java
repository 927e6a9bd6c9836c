/*
 * Declares a Retrofit endpoint that lists the subscription invoices of one business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetSubcscriptionInvoicesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetSubscriptionInvoicesRequest {
	/**
	 * The response type is spelled GetSubcscriptionInvoicesResponse, and it must be referenced
	 * with that spelling.
	 */
	@GET("me/businesses/{id}/subscriptions/invoice/")
	Call<GetSubcscriptionInvoicesResponse> get(@Path("id") int businessId);
}
