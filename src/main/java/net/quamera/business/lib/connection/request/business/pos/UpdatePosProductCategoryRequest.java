/*
 * Retrofit PUT that sends a whole PosProductCategory as the body to that category's URL and parses
 * the reply as a PosProductCategoryResponse.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosProductCategoryResponse;
import net.quamera.business.lib.data.business.pos.PosProductCategory;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UpdatePosProductCategoryRequest {

	/**
	 * Update Product Category on backend
	 */
	@PUT("me/businesses/{id}/pos/product_categories/{category_id}/")
	Call<PosProductCategoryResponse> put(@Path("id") final int businessId,
	                                     @Path("category_id") final int productCategoryId,
	                                     @Body final PosProductCategory posProductCat);

}
