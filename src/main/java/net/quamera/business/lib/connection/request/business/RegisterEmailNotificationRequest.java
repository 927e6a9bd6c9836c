/*
 * Declares a Retrofit endpoint that registers an email address for a business's notifications.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.EmailNotificationParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RegisterEmailNotificationRequest {
	/**
	 * The email goes into the URL path, where Retrofit URL-encodes it as a path segment. The
	 * notification options travel in the body.
	 */
	@PUT("me/businesses/{id}/notifications/email/{email}/")
	Call<EmptyResponse> put(@Path("id") int businessId, @Path("email") String email, @Body EmailNotificationParams params);
}
