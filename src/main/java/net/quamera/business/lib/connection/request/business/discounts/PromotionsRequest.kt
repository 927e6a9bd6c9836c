/*
 * Fetches the service promotions status from a business's features_status endpoint, given only the
 * business id.
 */
package net.quamera.business.lib.connection.request.business.discounts

import net.quamera.business.lib.connection.response.business.discounts.PromotionsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PromotionsRequest {
    @GET("me/businesses/{id}/features_status/service_promotions/")
    fun get(@Path("id") businessId: Int): Call<PromotionsResponse>
}
