/*
 * Retrofit endpoint that updates happy hours by PUTting the same parameters type used to start
 * them, on the same path, and gets back the same response type.
 */
package net.quamera.business.lib.connection.request.business.discounts;

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountHappyHoursResponse;
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdateHappyHoursRequest {

	@PUT("me/businesses/{id}/promotions/happy_hours/")
	Call<GetDiscountHappyHoursResponse> put(@Path("id") int businessId, @Body DiscountHappyHoursParams params);
}
