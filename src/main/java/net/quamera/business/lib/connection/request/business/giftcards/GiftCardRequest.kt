/*
 * Acts on one voucher, addressed by business id and voucher id, through Retrofit: getGiftCard
 * reads it, postVoid POSTs to its void sub-path with no body, and put sends a whole GiftCard as
 * the body. All three decode into GiftCardResponse, so callers can handle the reply of each call
 * the same way.
 */
package net.quamera.business.lib.connection.request.business.giftcards

import net.quamera.business.lib.connection.response.business.giftcards.GiftCardResponse
import net.quamera.business.lib.data.business.giftcards.GiftCard
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface GiftCardRequest {

    @GET("me/businesses/{id}/vouchers/{voucher_id}/")
    fun getGiftCard(
        @Path("id") businessId: Int,
        @Path("voucher_id") voucherId: Int
    ): Call<GiftCardResponse>

    @POST("me/businesses/{id}/vouchers/{voucher_id}/void/")
    fun postVoid(
        @Path("id") businessId: Int,
        @Path("voucher_id") voucherId: Int
    ): Call<GiftCardResponse>

    @PUT("me/businesses/{id}/vouchers/{voucher_id}/")
    fun put(
        @Path("id") businessId: Int,
        @Path("voucher_id") voucherId: Int,
        @Body params: GiftCard
    ): Call<GiftCardResponse>
}
