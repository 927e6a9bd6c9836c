package net.quamera.business.lib.connection.request.business.discounts;

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Reads the service_promotions entry under the business's features_status; the reply parses as a
 * discounts response.
 */
public interface GetPromotionsRequest {

    /**
     *  Get business service promotions.
     * @param id id business
     * @return promotions
     */
    @GET("me/businesses/{id}/features_status/service_promotions/")
    Call<GetDiscountsResponse> get(
            @Path("id") int id
    );
}
