/*
 * Retrofit POST that imports several customers at once by sending BasicCustomersInputParams to the
 * business's customers/import/json endpoint.
 */
package net.quamera.business.lib.connection.request.business.cards;

import net.quamera.business.lib.connection.response.business.cards.CreateCustomersResponse;
import net.quamera.business.lib.data.business.BasicCustomersInputParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CreateCustomersRequest {
    /**
     * The whole batch comes back as one CreateCustomersResponse.
     */
    @POST("me/businesses/{id}/customers/import/json/")
    Call<CreateCustomersResponse> post(
            @Path("id") int businessId,
            @Body BasicCustomersInputParams basicCustomersInputParams
    );
}
