/*
 * Declares a Retrofit POST that creates a point-of-sale product for a business from the given
 * parameters and answers with a PosProductResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosProductResponse;
import net.quamera.business.lib.data.business.pos.PosProductParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CreatePosProductRequest {

	@POST("me/businesses/{id}/pos/products/")
	Call<PosProductResponse> post(@Path("id") int business_id, @Body PosProductParams product);

}
