/*
 * Retrofit endpoint that fetches a business's promotions from the collection path above the flash
 * sale, happy hours and last minute sub-paths.
 */
package net.quamera.business.lib.connection.request.business.discounts;

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetActiveDiscountsRequest {

	@GET("me/businesses/{id}/promotions/")
	Call<GetDiscountsResponse> get(@Path("id") int businessId);
}
