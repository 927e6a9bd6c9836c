/*
 * Declares a Retrofit POST that sends an email parameter to one product's stock_changes path, the
 * same path GetPosProductStockChangesRequest reads with a GET.
 */
package net.quamera.business.lib.connection.request.business.pos;

import net.quamera.business.lib.connection.response.business.EmptyResponse;
import net.quamera.business.lib.data.business.EmailParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SendPosProductChangeLogRequest {

	@POST("me/businesses/{id}/pos/products/{product_id}/stock_changes/")
	Call<EmptyResponse> post(@Path("id") int businessId, @Path("product_id") int productId, @Body EmailParam email);

}
