/*
 * Groups the Retrofit calls for a business's visibility promotion. Three GETs read the dashboard,
 * its statistics tile and the available offers, and one POST buys an offer. All four share the
 * me/businesses/{id}/visibility_promotion/ prefix and take the business id as their only path
 * value.
 */
package net.quamera.business.lib.connection.request.business.visibility

import net.quamera.business.lib.connection.response.business.statistics.SimpleStatisticsTileResponse
import net.quamera.business.lib.connection.response.business.visibility.VisibilityPromotionDashboardResponse
import net.quamera.business.lib.connection.response.business.visibility.VisibilityPromotionOffersResponse
import net.quamera.business.lib.connection.response.business.visibility.VisibilityPromotionPurchaseResponse
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionOfferParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface VisibilityPromotionRequest {

    @GET("me/businesses/{id}/visibility_promotion/dashboard/")
    fun getDashboard(@Path("id") businessId: Int): Call<VisibilityPromotionDashboardResponse>

    /**
     * The stats call reuses the generic SimpleStatisticsTileResponse rather than a
     * promotion-specific type.
     */
    @GET("me/businesses/{id}/visibility_promotion/dashboard/stats/")
    fun getStats(@Path("id") businessId: Int): Call<SimpleStatisticsTileResponse>

    @GET("me/businesses/{id}/visibility_promotion/offers/")
    fun getOffers(@Path("id") businessId: Int): Call<VisibilityPromotionOffersResponse>

    /**
     * The chosen offer parameters are serialized as the request body.
     */
    @POST("me/businesses/{id}/visibility_promotion/purchase/")
    fun postPurchase(@Path("id") businessId: Int, @Body offerParams: VisibilityPromotionOfferParams): Call<VisibilityPromotionPurchaseResponse>
}
