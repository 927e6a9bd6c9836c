/*
 * Retrofit endpoint that fetches a customer's details for a business, with both ids placed in the
 * URL path.
 */
package net.quamera.business.lib.connection.request.business.customers;

import net.quamera.business.lib.connection.response.business.customers.GetBusinessCustomerDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetBusinessCustomerDetailsRequest {

    @GET("me/businesses/{id}/customers/{customer_id}/")
    Call<GetBusinessCustomerDetailsResponse> get(@Path("id") int businessId, @Path("customer_id") int customerId);

}
