/*
 * Declares a Retrofit POST that sends an action, described by the body, to one point-of-sale
 * product and answers with the product response.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosProductResponse;
import net.quamera.business.lib.data.business.pos.PosProductActionParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostPosProductActionRequest {

	@POST("me/businesses/{id}/pos/products/{product_id}/action/")
	Call<PosProductResponse> post(@Path("id") int businessId, @Path("product_id") int productId, @Body PosProductActionParams action);

}
