/*
 * Declares a Retrofit endpoint that requests an SMS notification for a business's marketing.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MarketingSmsNotificationRequest {

	/**
	 * This PUT carries no body, and only the business id in the path varies.
	 */
	@PUT("me/businesses/{id}/marketing/request_sms_notification/")
	Call<EmptyResponse> put(@Path("id") int businessId);

}
