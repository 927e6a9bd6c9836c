/*
 * Retrofit GET of one business's last minute promotion; starting one posts to the same path and
 * yields the same response type.
 */
package net.quamera.business.lib.connection.request.business.discounts;

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountLastMinuteResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetDiscountLastMinuteRequest {

	@GET("me/businesses/{id}/promotions/last_minute/")
	Call<GetDiscountLastMinuteResponse> get(@Path("id") int businessId);
}
