/*
 * Declares a Retrofit POST that moves one product category to sit after another. The path id is
 * the category being moved, and the body names the category it goes after.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.pos.AfterCategoryId;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PostPosProductCategoryOrderAfterRequest {

	@POST("me/businesses/{id}/pos/product_categories/{category_id}/move_after/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Path("category_id") int categoryId, @Body AfterCategoryId afterCategoryId);

}
