/*
 * Declares a Retrofit POST that moves one point-of-sale product to sit after another. The path id
 * is the product being moved, and the body names the product it follows.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.AfterProductId;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostPosProductOrderAfterRequest {

	@POST("me/businesses/{id}/pos/products/{product_id}/move_after/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Path("product_id") int productId, @Body AfterProductId afterProductId);

}
