/*
 * Reads the gift card status of one business, with the business id placed in the path. Like the
 * about call, it carries the QUAMERA_GIFT_CARDS tag and uses a relative path that is resolved
 * against the base URL.
 */
package net.quamera.business.lib.connection.request.business.booksygiftcards

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsStatusResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

@Microservice(microserviceType = MicroserviceType.QUAMERA_GIFT_CARDS)
interface QuameraGiftCardsStatusRequest {

    @GET("bgc_status/{business_id}/")
    fun get(
        @Path("business_id") businessId: Int
    ): Call<QuameraGiftCardsStatusResponse>

}
