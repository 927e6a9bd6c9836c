/*
 * Redeems a voucher through a Retrofit POST to the business's simple_redeem path, sending
 * GiftCardSimpleRedeemParams as the body and decoding the reply as a GiftCardResponse.
 */
package net.quamera.business.lib.connection.request.business.giftcards

import net.quamera.business.lib.connection.response.business.giftcards.GiftCardResponse
import net.quamera.business.lib.data.business.giftcards.GiftCardSimpleRedeemParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface GiftCardRedeemRequest {

    @POST("me/businesses/{id}/vouchers/simple_redeem/")
    fun post(
        @Path("id") businessId: Int,
        @Body params: GiftCardSimpleRedeemParams
    ): Call<GiftCardResponse>
}
