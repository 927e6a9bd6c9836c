/*
 * Retrofit interface that fetches the billing subscription offer for one business, with businessId
 * filling the {id} segment of the path.
 */
package net.quamera.business.lib.connection.request.business.billing

import net.quamera.business.lib.connection.response.business.billing.BillingSubscriptionOfferResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BillingSubscriptionOfferRequest {

    @GET("me/businesses/{id}/billing/subscriptions/offer/")
    fun get(@Path("id") businessId: Int): Call<BillingSubscriptionOfferResponse>
}
