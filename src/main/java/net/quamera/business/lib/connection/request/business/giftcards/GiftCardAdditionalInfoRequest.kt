/*
 * Reads and updates a business's voucher additional info on one Retrofit path: get fetches it, and
 * put sends GiftCardAdditionalInfoParams as the body to the same path.
 */
package net.quamera.business.lib.connection.request.business.giftcards

import net.quamera.business.lib.connection.response.business.giftcards.GiftCardAdditionalInfoResponse
import net.quamera.business.lib.data.business.giftcards.GiftCardAdditionalInfoParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface GiftCardAdditionalInfoRequest {

    @GET("me/businesses/{id}/voucher_additional_info/")
    fun get(@Path("id") businessId: Int): Call<GiftCardAdditionalInfoResponse>

    /**
     * Both calls decode into GiftCardAdditionalInfoResponse, so the reply to put has the same
     * shape as the reply to get.
     */
    @PUT("me/businesses/{id}/voucher_additional_info/")
    fun put(
        @Path("id") businessId: Int,
        @Body params: GiftCardAdditionalInfoParams
    ): Call<GiftCardAdditionalInfoResponse>
}
