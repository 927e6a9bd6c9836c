/*
 * Retrofit service that removes shareholders from a business's market pay account and returns the
 * updated MarketPayResponse.
 */
package net.quamera.business.lib.connection.request.business.kyc

import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import net.quamera.business.lib.data.business.kyc.ShareholdersToRemove
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Path

interface DeleteMarketPayShareholderRequest {

    @HTTP(method = "DELETE", path = "me/businesses/{id}/market_pay/account/shareholders", hasBody = true)
    fun delete(
        @Path("id") businessID: Int,
        @Body params: ShareholdersToRemove
    ): Call<MarketPayResponse>
}
