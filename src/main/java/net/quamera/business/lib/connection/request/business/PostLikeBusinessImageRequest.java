/*
 * Declares a Retrofit endpoint that likes a business image.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostLikeBusinessImageRequest {
	/**
	 * It is keyed by the image id alone rather than by business, and it sits outside the me/
	 * prefix.
	 */
	@POST("images_like/{id}/")
	Call<EmptyResponse> post(@Path("id") int imageId);
}
