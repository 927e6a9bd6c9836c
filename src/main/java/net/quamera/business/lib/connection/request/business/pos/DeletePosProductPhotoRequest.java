/*
 * Declares a Retrofit DELETE on the photo sub-path of one point-of-sale product, answered with an
 * EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeletePosProductPhotoRequest {

	@DELETE("me/businesses/{id}/pos/products/{product_id}/photo/")
	Call<EmptyResponse> delete(@Path("id") int businessId, @Path("product_id") int productId);

}
