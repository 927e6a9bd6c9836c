/*
 * Declares a Retrofit endpoint that reads the staff notification settings of one business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.GetStaffNotificationSettingsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetStaffNotificationSettingsRequest {

	/**
	 * The email and push registration calls also live under this notifications/ path, and they use
	 * PUT.
	 */
	@GET("me/businesses/{id}/notifications/")
	Call<GetStaffNotificationSettingsResponse> get(@Path("id") int businessId);

}
