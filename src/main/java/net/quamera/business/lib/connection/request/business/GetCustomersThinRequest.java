/*
 * Retrofit GET for one page of a business's customers from the thin endpoint; page and per_page
 * are primitive ints, so both query parameters are always sent, e.g. ?page=2&per_page=50.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.CustomersThinResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetCustomersThinRequest {

    @GET("me/businesses/{id}/customers/thin/")
    Call<CustomersThinResponse> get(
            @Path("id") int businessId,
            @Query("page") int page,
            @Query("per_page") int perPage
    );

}
