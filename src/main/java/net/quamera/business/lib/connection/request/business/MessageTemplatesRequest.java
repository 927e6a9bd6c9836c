/*
 * Declares a Retrofit endpoint that fetches the message templates of one business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.MessageTemplatesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface MessageTemplatesRequest {
	/**
	 * This path is separate from notification_templates, and the two return different response
	 * types.
	 */
	@GET("me/businesses/{id}/message_templates/")
	Call<MessageTemplatesResponse> get(@Path("id") int businessId);
}
