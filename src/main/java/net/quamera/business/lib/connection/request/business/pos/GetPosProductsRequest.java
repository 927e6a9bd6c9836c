/*
 * Declares a Retrofit GET for one page of a business's point-of-sale products, which can be
 * limited to a category and a search text.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosProductsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetPosProductsRequest {

	/**
	 * A null categoryId or searchQuery is omitted from the query string.
	 */
	@GET("me/businesses/{id}/pos/products/")
	Call<PosProductsResponse> get(@Path("id") int businessId, @Query("category") Integer categoryId,
								  @Query("query") String searchQuery, @Query("page") int page, @Query("per_page") int perPage);

}
