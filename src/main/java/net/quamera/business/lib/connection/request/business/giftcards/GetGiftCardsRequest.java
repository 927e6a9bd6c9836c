/*
 * Declares a Retrofit GET for one page of a business's vouchers, narrowed by type, filter and
 * search text.
 */
package net.quamera.business.lib.connection.request.business.giftcards;

import net.quamera.business.lib.connection.response.business.giftcards.GetVouchersResponse;
import net.quamera.business.lib.data.business.giftcards.VoucherFilter;
import net.quamera.business.lib.data.business.giftcards.VoucherType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetGiftCardsRequest {

	/**
	 * Retrofit leaves a null type, filter or search out of the query string, while page and
	 * perPage are ints and so are always sent.
	 */
	@GET("me/businesses/{id}/vouchers/")
	Call<GetVouchersResponse> get(@Path("id") int business_id, @Query("type") VoucherType type,
								   @Query("filter") VoucherFilter filter, @Query("page") int page,
								   @Query("per_page") int perPage, @Query("text") String search);
}
