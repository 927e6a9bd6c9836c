/*
 * Retrofit service that sends a POST with no body to turn on PBA for a business's market pay
 * account.
 */
package net.quamera.business.lib.connection.request.business.kyc

import net.quamera.business.lib.connection.response.business.EmptyResponse

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

interface PostMarketPayTurnOnPbaRequest {
    /**
     * The id fills the path segment, and the reply is parsed as EmptyResponse.
     */
    @POST("me/businesses/{id}/market_pay/account/turn_on_pba")
    fun post(
        @Path("id") businessId: Int,
    ): Call<EmptyResponse>
}
