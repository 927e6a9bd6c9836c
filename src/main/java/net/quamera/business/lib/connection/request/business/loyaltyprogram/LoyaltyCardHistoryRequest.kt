/*
 * Declares one paged Retrofit GET for a loyalty card's history within a business, tagged with the
 * LOYALTY microservice type, with results wrapped in PagedDataWrapperResponse.
 */
package net.quamera.business.lib.connection.request.business.loyaltyprogram

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.loyalty.LoyaltyCardHistoryItem
import net.quamera.business.lib.data.PagedDataWrapperResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Microservice(microserviceType = MicroserviceType.LOYALTY)
interface LoyaltyCardHistoryRequest {

    /**
     * The fixed sort query stays in the path and Retrofit appends loyalty_card_id, page and
     * per_page after it; the country-code segment is plain text, not a {} template.
     */
    @GET("history/REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH/{business_id}/?sort=created_at,desc")
    fun get(@Path("business_id") businessId: Int,
            @Query("loyalty_card_id") cardId: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int
    ):Call<PagedDataWrapperResponse<LoyaltyCardHistoryItem>>
}
