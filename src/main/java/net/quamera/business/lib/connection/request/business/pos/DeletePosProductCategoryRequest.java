/*
 * Declares a Retrofit DELETE that removes one point-of-sale product category of a business, with
 * both ids placed in the URL path.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface DeletePosProductCategoryRequest {

	@DELETE("me/businesses/{id}/pos/product_categories/{category_id}/")
	Call<EmptyResponse> delete(@Path("id") int businessId, @Path("category_id") int categoryId);

}
