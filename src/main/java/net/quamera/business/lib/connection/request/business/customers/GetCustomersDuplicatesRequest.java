/*
 * Declares a paged GET on a business's customers/duplicates listing, where page and per_page are
 * ints, so both query parameters are always sent.
 */
package net.quamera.business.lib.connection.request.business.customers;

import net.quamera.business.lib.connection.response.business.customers.GetCustomersDuplicatesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetCustomersDuplicatesRequest {
    @GET("me/businesses/{id}/customers/duplicates/")
    Call<GetCustomersDuplicatesResponse> get(@Path("id") int businessUid, @Query("page") int page, @Query("per_page") int perPage);
}
