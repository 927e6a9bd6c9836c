/*
 * Retrofit DELETE on one business's happy hours path; the reply maps to a stopped-promotion
 * response shared with the other two stop endpoints.
 */
package net.quamera.business.lib.connection.request.business.discounts;

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountStoppedResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface StopHappyHoursRequest {

	@DELETE("me/businesses/{id}/promotions/happy_hours/")
	Call<GetDiscountStoppedResponse> delete(@Path("id") int businessId);
}
