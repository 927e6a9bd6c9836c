/*
 * Declares a Retrofit endpoint that registers a push registration id for a business's
 * notifications.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.PushNotificationParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RegisterPushNotificationRequest {
	/**
	 * The registration id is placed in the path under android/, where Retrofit URL-encodes it. The
	 * PushNotificationParams body carries the options.
	 */
	@PUT("me/businesses/{id}/notifications/android/{registration_id}/")
	Call<EmptyResponse> put(@Path("id") int businessId, @Path("registration_id") String registrationId, @Body PushNotificationParams params);
}
