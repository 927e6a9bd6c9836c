/*
 * Retrofit endpoint that starts a flash sale by posting its parameters to the path the getter
 * reads, and gets back the same response type as that GET.
 */
package net.quamera.business.lib.connection.request.business.discounts;

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountFlashSaleResponse;
import net.quamera.business.lib.data.business.discounts.DiscountFlashSaleParams;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface StartFlashSaleRequest {

	@POST("me/businesses/{id}/promotions/flash_sale/")
	Call<GetDiscountFlashSaleResponse> post(@Path("id") int businessId, @Body DiscountFlashSaleParams params);
}
