/*
 * Lists, finalizes and deletes a business's voucher orders through Retrofit; post and delete
 * address one order by its id and expect only an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.giftcards

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardOrdersResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GiftCardsOrdersRequest {

    /**
     * page and per_page are always sent, while a null text is left out of the query, so get(3, 1,
     * 20, null) asks for me/businesses/3/voucher_orders/?page=1&per_page=20.
     */
    @GET("me/businesses/{id}/voucher_orders/")
    fun get(
        @Path("id") businessId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("text") text: String?
    ): Call<GiftCardOrdersResponse>

    @POST("me/businesses/{id}/voucher_orders/{order_id}/finalize/")
    fun post(
        @Path("id") businessId: Int,
        @Path("order_id") orderId: Int
    ): Call<EmptyResponse>

    @DELETE("me/businesses/{id}/voucher_orders/{order_id}/")
    fun delete(
        @Path("id") businessId: Int,
        @Path("order_id") orderId: Int
    ): Call<EmptyResponse>
}
