/*
 * Retrofit service that posts to a business's turn_on_pba market pay endpoint with no body,
 * expecting an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.kyc

import net.quamera.business.lib.connection.response.business.EmptyResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface MarketPayTurnOnPbaRequest {

    @POST("me/businesses/{id}/market_pay/account/turn_on_pba/")
    fun post(@Path("id") businessID: Int): Call<EmptyResponse>
}
