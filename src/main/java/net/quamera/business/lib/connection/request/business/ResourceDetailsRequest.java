/*
 * Declares a Retrofit endpoint that loads the details of one resource.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.ResourceResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ResourceDetailsRequest {
	/**
	 * It is keyed by resource id under me/resources, not by business id.
	 */
	@GET("me/resources/{id}/")
	Call<ResourceResponse> get(@Path("id") int resourceId);
}
