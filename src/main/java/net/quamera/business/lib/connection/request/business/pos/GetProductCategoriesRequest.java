/*
 * Declares a Retrofit GET that lists a business's point-of-sale product categories; unlike the
 * product list, it takes no paging parameters.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosProductCategoriesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetProductCategoriesRequest {

	@GET("me/businesses/{id}/pos/product_categories/")
	Call<PosProductCategoriesResponse> get(@Path("id") int business_id);

}
