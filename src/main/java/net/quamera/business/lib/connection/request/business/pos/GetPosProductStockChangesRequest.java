/*
 * Declares a Retrofit GET for one page of the stock changes of a single point-of-sale product.
 * SendPosProductChangeLogRequest posts to this same path with an email body.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.pos.PosProductStockChangeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetPosProductStockChangesRequest {

	@GET("me/businesses/{id}/pos/products/{product_id}/stock_changes/")
	Call<PosProductStockChangeResponse> get(@Path("id") int businessId, @Path("product_id") int productId,
											@Query("page") int page, @Query("per_page") int perPage);

}
