/*
 * Declares a Retrofit endpoint that updates the locked settings of a business with a LimitHourly
 * body.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.LimitHourly;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PutBusinessLockedSettingsRequest {
	/**
	 * The body goes through Retrofit's converter, and the reply is read as EmptyResponse.
	 */
	@PUT("me/businesses/{id}/locked/settings/")
	Call<EmptyResponse>	put(@Path("id") int businessId, @Body LimitHourly limitHourly);
}
