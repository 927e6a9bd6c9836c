/*
 * Declares a Retrofit endpoint that fetches the notification templates of one business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.NotificationTemplatesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetNotificationTemplatesRequest {

	/**
	 * Calling get only builds a Call, and nothing is sent until the caller executes or enqueues
	 * it.
	 */
	@GET("me/businesses/{id}/notification_templates/")
	Call<NotificationTemplatesResponse> get(@Path("id") int businessId);
	
}
