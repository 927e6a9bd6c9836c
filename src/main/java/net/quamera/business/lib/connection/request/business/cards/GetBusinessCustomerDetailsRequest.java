/*
 * Retrofit GET that fetches one customer's details; businessId and customerId fill {id} and
 * {customer_id}, e.g. 5 and 9 give me/businesses/5/customers/9/.
 */
package net.quamera.business.lib.connection.request.business.cards;

import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomerDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetBusinessCustomerDetailsRequest {

    @GET("me/businesses/{id}/customers/{customer_id}/")
    Call<GetBusinessCustomerDetailsResponse> get(
            @Path("id") int businessId,
            @Path("customer_id") int customerId
    );

}
