/*
 * Retrofit endpoint that starts happy hours by posting their parameters to the getter's path and
 * returning its response type; a PUT with this body type updates them.
 */
package net.quamera.business.lib.connection.request.business.discounts;

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountHappyHoursResponse;
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface StartHappyHoursRequest {

	@POST("me/businesses/{id}/promotions/happy_hours/")
	Call<GetDiscountHappyHoursResponse> post(@Path("id") int businessId, @Body DiscountHappyHoursParams params);
}
