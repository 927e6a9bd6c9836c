/*
 * Retrofit GET of one business's flash sale promotion; starting one posts to the same path and
 * yields the same response type.
 */
package net.quamera.business.lib.connection.request.business.discounts;

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountFlashSaleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface GetDiscountFlashSaleRequest {

	@GET("me/businesses/{id}/promotions/flash_sale/")
	Call<GetDiscountFlashSaleResponse> get(@Path("id") int businessId);
}
