/*
 * Declares a Retrofit endpoint that fetches one page of a business's customers in thin form,
 * parsed into CustomersThinResponse.
 */
package net.quamera.business.lib.connection.request.business.customers;

import net.quamera.business.lib.connection.response.business.customers.CustomersThinResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetCustomersThinRequest
{
	/**
	 * The businessId fills the {id} path segment, while page and perPage are sent as the page and
	 * per_page query parameters.
	 */
	@GET("me/businesses/{id}/customers/thin/")
	Call<CustomersThinResponse> get(@Path("id") int businessId, @Query("page") int page, @Query("per_page") int perPage);
}
