/*
 * Retrofit endpoints that fetch one page of a business's vouchers from the same path, one narrowed
 * by optional search text and one by a single customer id. Retrofit leaves null type, filter or
 * text values out of the query string, while page and per_page are always sent.
 */
package net.quamera.business.lib.connection.request.business.giftcards

import net.quamera.business.lib.connection.response.business.giftcards.GetVouchersResponse
import net.quamera.business.lib.data.business.giftcards.VoucherFilter
import net.quamera.business.lib.data.business.giftcards.VoucherType

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GetVouchersRequest {

    @GET("me/businesses/{id}/vouchers/")
    operator fun get(@Path("id") businessId: Int, @Query("type") vouchertype: VoucherType?,
        @Query("filter") filter: VoucherFilter?, @Query("page") page: Int,
        @Query("per_page") perPage: Int, @Query("text") searchQuery: String?
    ): Call<GetVouchersResponse>

    @GET("me/businesses/{id}/vouchers/")
    fun getForCustomer(@Path("id") businessId: Int, @Query("type") voucherType: VoucherType?,
        @Query("filter") filter: VoucherFilter?, @Query("page") page: Int,
        @Query("per_page") perPage: Int, @Query("customer_id") customerId: Int
    ): Call<GetVouchersResponse>
}
