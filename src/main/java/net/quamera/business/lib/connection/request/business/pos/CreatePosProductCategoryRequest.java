/*
 * Declares a Retrofit POST that creates a point-of-sale product category for a business, with the
 * category sent as the request body.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosProductCategoryResponse;
import net.quamera.business.lib.data.business.pos.PosProductCategory;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CreatePosProductCategoryRequest {

	/**
	 * The category object is serialized into the body by the converter configured on the Retrofit
	 * instance.
	 */
	@POST("me/businesses/{id}/pos/product_categories/")
	Call<PosProductCategoryResponse> post(@Path("id") int business_id, @Body PosProductCategory category);

}
