/*
 * Lists a business's vouchers through two Retrofit GETs on the same path, both filtered by voucher
 * type and VoucherFilter and paged by page and per_page.
 */
package net.quamera.business.lib.connection.request.business.giftcards

import net.quamera.business.lib.connection.response.business.giftcards.VouchersResponse
import net.quamera.business.lib.data.business.giftcards.VoucherFilter
import net.quamera.business.lib.data.business.giftcards.VoucherType
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VouchersRequest {
    @GET("me/businesses/{id}/vouchers/")
    fun getVouchers(
        @Path("id") businessId: Int,
        @Query("type") voucherType: VoucherType,
        @Query("filter") filter: VoucherFilter,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("text") text: String?
    ): Call<VouchersResponse>

    /**
     * Differs from getVouchers only in its last query: it always sends customer_id in place of the
     * optional text search, so neither method sends both.
     */
    @GET("me/businesses/{id}/vouchers/")
    fun getVouchersForCustomer(
        @Path("id") businessId: Int,
        @Query("type") voucherType: VoucherType,
        @Query("filter") filter: VoucherFilter,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("customer_id") customerId: Int
    ): Call<VouchersResponse>
}
