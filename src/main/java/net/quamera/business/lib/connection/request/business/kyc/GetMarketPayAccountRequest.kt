/*
 * Retrofit service that fetches a business's market pay account.
 */
package net.quamera.business.lib.connection.request.business.kyc

import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GetMarketPayAccountRequest {

    /**
     * kyc_version=2 is fixed in the path, mode is appended after it, and Retrofit drops mode when
     * paymentsMode is null.
     */
    @GET("me/businesses/{id}/market_pay/account/?kyc_version=2")
    operator fun get(
            @Path("id") businessID: Int,
            @Query("mode") paymentsMode: String?
    ): Call<MarketPayResponse>
}
