/*
 * Retrofit GET that lists a business's customer groups in one request with no paging parameters;
 * the business id fills {id}.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.CustomerGroupsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetCustomerGroupsRequest {

    @GET("me/businesses/{id}/customer_groups/")
    Call<CustomerGroupsResponse> get(
            @Path("id") int businessId
    );

}
