/*
 * Reads and records a business's gift card walkthrough. getViewed puts the business in the path
 * and the user in a query parameter, while postCompleted sends its details as a serialized body.
 * The interface is tagged WALKTHROUGH rather than QUAMERA_GIFT_CARDS, even though it serves the
 * gift cards feature.
 */
package net.quamera.business.lib.connection.request.business.booksygiftcards

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsWalkthroughResponse
import net.quamera.business.lib.data.business.booksygiftcards.QuameraGiftCardsWalkthroughParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.WALKTHROUGH)
interface QuameraGiftCardsWalkthroughRequest {

    /**
     * REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH is literal text, not a {} parameter, so Retrofit
     * copies it into the URL unchanged in both methods. Only business_id is substituted.
     */
    @GET("walkthroughs/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/bgc_walkthrough/viewed/")
    fun getViewed(
        @Path("business_id") businessId: Int,
        @Query("user_id") userId: Int
    ): Call<QuameraGiftCardsWalkthroughResponse>

    @POST("walkthroughs/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/bgc_walkthrough/completed/")
    fun postCompleted(
        @Path("business_id") businessId: Int,
        @Body params: QuameraGiftCardsWalkthroughParams
    ): Call<EmptyResponse>

}
