/*
 * Handles Google subscriptions for a business. getNonce and post share one path and differ only by
 * verb. post sends a single GoogleSubscriptionParams and returns SubscriptionResponse, while
 * postRestore sends a list and returns EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.GoogleSubscriptionNonceResponse
import net.quamera.business.lib.connection.response.business.SubscriptionResponse
import net.quamera.business.lib.data.business.GoogleSubscriptionParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface GoogleSubscriptionRequest {

    @POST("me/businesses/{id}/subscriptions/google_v4/")
    fun post(@Path("id") businessId: Int, @Body params: GoogleSubscriptionParams): Call<SubscriptionResponse>

    @GET("me/businesses/{id}/subscriptions/google_v4/")
    fun getNonce(@Path("id") businessId: Int): Call<GoogleSubscriptionNonceResponse>

    /**
     * The whole list is serialized by the configured converter as one body. An empty list still
     * produces a request.
     */
    @POST("me/businesses/{id}/subscriptions/google_v4/restore/")
    fun postRestore(@Path("id") businessId: Int, @Body params: List<GoogleSubscriptionParams>): Call<EmptyResponse>

}
