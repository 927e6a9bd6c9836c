/*
 * Retrofit POST that creates a customer for a business from CustomerInputParams and parses the
 * reply directly as CustomerDetailed.
 */
package net.quamera.business.lib.connection.request.business.cards;

import net.quamera.business.lib.data.business.customers.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerInputParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CreateCustomerRequest {
    /**
     * A null body makes Retrofit throw IllegalArgumentException when the request is created.
     */
    @POST("me/businesses/{id}/customers/")
    Call<CustomerDetailed> post(
            @Path("id") int businessId,
            @Body CustomerInputParams customerInputParams
    );
}
