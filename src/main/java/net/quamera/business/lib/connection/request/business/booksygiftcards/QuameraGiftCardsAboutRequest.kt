/*
 * Fetches the gift card splash screen content with a single parameterless GET. The interface is
 * tagged with MicroserviceType.QUAMERA_GIFT_CARDS, and its path has no leading slash, so Retrofit
 * resolves it against the instance's base URL.
 */
package net.quamera.business.lib.connection.request.business.booksygiftcards

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsAboutResponse

import retrofit2.Call
import retrofit2.http.GET

@Microservice(microserviceType = MicroserviceType.QUAMERA_GIFT_CARDS)
interface QuameraGiftCardsAboutRequest {

    @GET("bgc_splash_screen/")
    fun get(): Call<QuameraGiftCardsAboutResponse>

}
