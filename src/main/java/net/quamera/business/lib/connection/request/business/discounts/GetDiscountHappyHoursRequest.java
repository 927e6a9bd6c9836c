/*
 * Retrofit GET of one business's happy hours promotion; the start and update endpoints use this
 * path and response type too.
 */
package net.quamera.business.lib.connection.request.business.discounts;

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountHappyHoursResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetDiscountHappyHoursRequest {

	@GET("me/businesses/{id}/promotions/happy_hours/")
	Call<GetDiscountHappyHoursResponse> get(@Path("id") int businessId);
}
