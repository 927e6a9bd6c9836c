/*
 * Declares a Retrofit endpoint that sets the display order of a business's photos.
 */
package net.quamera.business.lib.connection.request.business;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.PhotosOrder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ReorderBusinessPhotosRequest {
	/**
	 * The whole new order is sent in one PhotosOrder body, and the reply is read as EmptyResponse.
	 */
	@POST("me/businesses/{id}/images/reorder/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Body PhotosOrder photosOrder);
}
