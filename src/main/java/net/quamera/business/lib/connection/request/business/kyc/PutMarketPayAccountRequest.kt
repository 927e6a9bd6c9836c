/*
 * Retrofit service that replaces a business's market pay account data with MarketPayParams and
 * returns the resulting MarketPayResponse, keyed by the business ID in the path.
 */
package net.quamera.business.lib.connection.request.business.kyc

import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import net.quamera.business.lib.data.business.kyc.MarketPayParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface PutMarketPayAccountRequest {

    @PUT("me/businesses/{id}/market_pay/account/")
    fun put(
        @Path("id") businessID: Int,
        @Body params: MarketPayParams?
    ): Call<MarketPayResponse>
}
