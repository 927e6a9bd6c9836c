/*
 * Retrofit PUT that updates one product of a business from PosProductParams and parses the
 * server's reply as PosProductResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosProductResponse;
import net.quamera.business.lib.data.business.pos.PosProductParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdatePosProductRequest {

	/**
	 * Update Product on backend
	 */
	@PUT("me/businesses/{id}/pos/products/{product_id}/")
	Call<PosProductResponse> put(@Path("id") final int businessId,
	                             @Path("product_id") final int productId,
	                             @Body final PosProductParams posProductParams);

}
