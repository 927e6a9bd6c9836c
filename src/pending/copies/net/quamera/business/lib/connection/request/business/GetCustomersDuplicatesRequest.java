/*
 * Retrofit GET that pages through a business's customers/duplicates endpoint; page and per_page
 * are primitive ints and so appear on every request.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.cards.GetCustomersDuplicatesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetCustomersDuplicatesRequest {

    @GET("me/businesses/{id}/customers/duplicates/")
    Call<GetCustomersDuplicatesResponse> get(
            @Path("id") int businessId,
            @Query("page") int page,
            @Query("per_page") int perPage
    );

}
