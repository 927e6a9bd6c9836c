/*
 * Retrofit GET that lists environments from route/environments, a relative path resolved against
 * the Retrofit base URL.
 */
package net.quamera.business.lib.connection.request.config;

import net.quamera.business.lib.data.config.EnvironmentsResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetEnvironmentsRequest {

	@GET("route/environments")
	Call<EnvironmentsResponse> get();

}
