/*
 * Declares a Retrofit endpoint that fetches service word clouds for one business.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ServiceWordcloudsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetServiceWordcloudsRequest {

	/**
	 * Only the business id varies, and the reply is parsed as ServiceWordcloudsResponse.
	 */
	@GET("me/businesses/{id}/service_wordclouds/")
	Call<ServiceWordcloudsResponse> get(@Path("id") int businessId);

}
