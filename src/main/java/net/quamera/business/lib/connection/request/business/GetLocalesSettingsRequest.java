/*
 * Declares a Retrofit endpoint that reads the locale settings of one business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.LocalesSettingsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetLocalesSettingsRequest {

	/**
	 * The business id fills the {id} segment, and this path ends without a trailing slash.
	 */
	@GET("me/businesses/{id}/locale")
	Call<LocalesSettingsResponse> get(@Path("id") int businessId);
	
}
