/*
 * Fetches a business's customer groups with a GET, where the int business id fills {id} and the
 * reply maps to CustomerGroupsResponse.
 */
package net.quamera.business.lib.connection.request.business.customers;

import net.quamera.business.lib.connection.response.business.customers.CustomerGroupsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetCustomerGroupsRequest {
    @GET("me/businesses/{id}/customer_groups/")
    Call<CustomerGroupsResponse> get(@Path("id") int businessUid);
}
