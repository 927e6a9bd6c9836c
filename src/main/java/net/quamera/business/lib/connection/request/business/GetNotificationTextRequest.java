/*
 * Declares a Retrofit endpoint that asks for a business's notification text of a given type.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetNotificationTextResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetNotificationTextRequest {

	/**
	 * A value the caller can pass as the type query parameter.
	 */
	public static final String NOTIFICATION_TYPE_SUB_DOMAIN = "subdomain";

	/**
	 * If type is null, Retrofit leaves the type parameter off the query string.
	 */
	@GET("me/businesses/{business_id}/get_notification_text/")
	Call<GetNotificationTextResponse> get(@Path("business_id") int businessId, @Query("type") String type);

}
