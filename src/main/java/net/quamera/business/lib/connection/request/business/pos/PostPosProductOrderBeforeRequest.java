/*
 * Declares a Retrofit POST that moves one point-of-sale product to sit before another. The path id
 * is the product being moved, and the body names the product it precedes.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.BeforeProductId;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostPosProductOrderBeforeRequest {

	@POST("me/businesses/{id}/pos/products/{product_id}/move_before/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Path("product_id") int productId, @Body BeforeProductId beforeProductId);

}
