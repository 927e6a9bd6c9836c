/*
 * Declares a Retrofit DELETE that removes one point-of-sale product, addressed by business id and
 * product id in the path.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeletePosProductRequest {

	@DELETE("me/businesses/{id}/pos/products/{product_id}/")
	Call<EmptyResponse> delete(@Path("id") int businessId, @Path("product_id") int productId);

}
