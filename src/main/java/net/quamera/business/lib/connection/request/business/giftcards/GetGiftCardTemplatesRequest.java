/*
 * Retrofit service that lists a business's voucher templates one page at a time. businessId fills
 * the path, and voucherType, page and perPage become the type, page and per_page query parameters.
 * For example, page 2 with perPage 20 appends page=2&per_page=20.
 */
package net.quamera.business.lib.connection.request.business.giftcards;

import net.quamera.business.lib.connection.response.business.giftcards.VoucherTemplatesResponse;
import net.quamera.business.lib.data.business.giftcards.VoucherType;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GetGiftCardTemplatesRequest {

    @GET("me/businesses/{id}/voucher_templates/")
    Call<VoucherTemplatesResponse> get(@Path("id") int businessId, @Query("type") VoucherType voucherType, @Query("page") int page, @Query("per_page") int perPage);

}
