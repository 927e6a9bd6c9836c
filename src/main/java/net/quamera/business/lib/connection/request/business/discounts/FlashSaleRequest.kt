/*
 * Reads, starts and stops a business's flash sale through one endpoint. The get and post calls
 * both return the sale state, with post sending DiscountFlashSaleParams as its body, while delete
 * returns a different response type.
 */
package net.quamera.business.lib.connection.request.business.discounts

import net.quamera.business.lib.connection.response.business.discounts.GetDiscountFlashSaleResponse
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountStoppedResponse
import net.quamera.business.lib.data.business.discounts.DiscountFlashSaleParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FlashSaleRequest {

    @GET("me/businesses/{id}/promotions/flash_sale/")
    fun get(
        @Path("id") businessId: Int
    ): Call<GetDiscountFlashSaleResponse>

    @POST("me/businesses/{id}/promotions/flash_sale/")
    fun post(
        @Path("id") businessId: Int,
        @Body params: DiscountFlashSaleParams
    ): Call<GetDiscountFlashSaleResponse>

    /**
     * The DELETE has no body, and its result is read as GetDiscountStoppedResponse rather than as
     * the flash sale type.
     */
    @DELETE("me/businesses/{id}/promotions/flash_sale/")
    fun delete(
        @Path("id") businessId: Int
    ): Call<GetDiscountStoppedResponse>
}
