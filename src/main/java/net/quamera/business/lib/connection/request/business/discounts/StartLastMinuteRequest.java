/*
 * Retrofit endpoint that starts a last minute promotion by posting its parameters to the path the
 * getter reads, and gets back the same response type as that GET.
 */
package net.quamera.business.lib.connection.request.business.discounts;

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountLastMinuteResponse;
import net.quamera.business.lib.data.business.discounts.DiscountLastMinuteParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface StartLastMinuteRequest {

	@POST("me/businesses/{id}/promotions/last_minute/")
	Call<GetDiscountLastMinuteResponse> post(@Path("id") int businessId, @Body DiscountLastMinuteParams params);
}
