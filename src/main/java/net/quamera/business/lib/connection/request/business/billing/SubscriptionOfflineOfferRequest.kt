/*
 * Retrofit GET that fetches the offline subscription offer for one business, with its products
 * grouped by key in the reply.
 */
package net.quamera.business.lib.connection.request.business.billing

import net.quamera.business.lib.connection.response.business.billing.SubscriptionOfflineOfferResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface SubscriptionOfflineOfferRequest {
    @GET("me/businesses/{id}/billing/subscriptions/offer/")
    fun get(@Path("id") businessId: Int): Call<SubscriptionOfflineOfferResponse>
}
