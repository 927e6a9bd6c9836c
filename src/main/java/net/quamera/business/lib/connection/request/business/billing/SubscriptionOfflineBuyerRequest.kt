/*
 * Retrofit interface for one business's subscription buyer record. get reads the record and put
 * sends SubscriptionBuyerParams, both on the same path and both parsed into
 * SubscriptionOfflineBuyerResponse.
 */
package net.quamera.business.lib.connection.request.business.billing

import net.quamera.business.lib.connection.response.business.billing.SubscriptionOfflineBuyerResponse
import net.quamera.business.lib.data.business.billing.SubscriptionBuyerParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface SubscriptionOfflineBuyerRequest {

    @GET("me/businesses/{id}/subscriptions/subscription_buyer/")
    fun get(@Path("id") id: Int): Call<SubscriptionOfflineBuyerResponse>

    /**
     * put sends the params as the request body through the configured converter. As with every
     * Call here, nothing is sent until execute or enqueue runs, and each Call can run only once.
     */
    @PUT("me/businesses/{id}/subscriptions/subscription_buyer/")
    fun put(
        @Path("id") id: Int,
        @Body params: SubscriptionBuyerParams
    ): Call<SubscriptionOfflineBuyerResponse>
}
