/*
 * Declares a Retrofit GET that loads the details of one payment basket of a business.
 */
package net.quamera.business.lib.connection.request.business.pos.basket

import net.quamera.business.lib.connection.response.business.pos.basket.BasketDetailsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BasketRequest {
    /**
     * Basket ids are strings, unlike the Int business id.
     */
    @GET("me/businesses/{business_id}/payments/baskets/{basket_id}/")
    fun getBasketDetails(
        @Path("business_id") businessId: Int,
        @Path("basket_id") basketId: String,
    ): Call<BasketDetailsResponse>
}
