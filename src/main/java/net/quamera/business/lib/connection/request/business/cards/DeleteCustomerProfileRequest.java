/*
 * Retrofit DELETE that removes a customer of a business, identified only by the two path ids, and
 * expects an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.cards;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteCustomerProfileRequest {

    @DELETE("me/businesses/{id}/customers/{customer_id}/")
    Call<EmptyResponse> delete(@Path("id") int businessId,
                               @Path("customer_id") int customerId);

}
