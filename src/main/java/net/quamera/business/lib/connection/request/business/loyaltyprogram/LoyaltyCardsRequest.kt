/*
 * Declares Retrofit calls for a business's loyalty cards on the LOYALTY microservice: three
 * deletes, a paged and filtered list, creation, update and earning a reward for one card. The bulk
 * deletes answer with a MessageResponse, while deleteById and the other single-card calls return a
 * LoyaltyCard.
 */
package net.quamera.business.lib.connection.request.business.loyaltyprogram

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.MessageResponse
import net.quamera.business.lib.data.PagedDataWrapperResponse
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCard
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardStatus
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.LOYALTY)
interface LoyaltyCardsRequest {

    /**
     * Same URL as deleteAll; the required status enum is turned into a string by Retrofit's string
     * conversion and added as the status query, so only that filter differs.
     */
    @DELETE("loyalty-cards/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/")
    fun delete(
            @Path("business_id") businessId: Int,
            @Query("status") status: LoyaltyCardStatus): Call<MessageResponse>

    @DELETE("loyalty-cards/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/")
    fun deleteAll(@Path("business_id") businessId: Int): Call<MessageResponse>

    @DELETE("loyalty-cards/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/{id}/")
    fun deleteById(@Path("business_id") businessId: Int,
                   @Path("id") cardId: String): Call<LoyaltyCard>

    /**
     * Retrofit drops a null query or customerCoreId from the URL, so passing null leaves that
     * filter off; page and per_page follow the fixed sort.
     */
    @GET("loyalty-cards/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/?sort=created_at,desc")
    fun get(@Path("business_id") businessId: Int,
            @Query("query") query: String?,
            @Query("customer_core_id") customerCoreId: String?,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int): Call<PagedDataWrapperResponse<LoyaltyCard>>

    @PATCH("loyalty-cards/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/{id}/")
    fun patch(@Path("business_id") businessId: Int,
              @Path("id") cardId: String,
              @Body card: LoyaltyCard): Call<LoyaltyCard>

    @POST("loyalty-cards/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/")
    fun post(@Path("business_id") businessId: Int,
             @Body card: LoyaltyCard): Call<LoyaltyCard>

    /**
     * Posts with no body; only the two path values pick the card.
     */
    @POST("loyalty-cards/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/{id}/earn-reward/")
    fun postEarnReward(@Path("business_id") businessId: Int,
                   @Path("id") cardId: String): Call<LoyaltyCard>

}
