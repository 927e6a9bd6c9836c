/*
 * Retrofit GET that fetches Config for a country code; a null code omits the country query
 * parameter.
 */
package net.quamera.business.lib.connection.request.config;

import net.quamera.business.lib.data.config.Config;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetConfigRequest {

	// Get Config
	@GET("config/")
	Call<Config> get(@Query("country") final String countryCode);

}
