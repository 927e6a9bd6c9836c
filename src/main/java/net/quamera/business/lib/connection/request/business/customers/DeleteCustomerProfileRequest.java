/*
 * Deletes one customer profile of a business with a DELETE, where the business id and customer id
 * fill the path and the reply maps to EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.customers;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeleteCustomerProfileRequest {

    @DELETE("me/businesses/{id}/customers/{customer_id}/")
    Call<EmptyResponse> delete(@Path("id") int businessUid, @Path("customer_id") int customerId);
}
