/*
 * Declares a Retrofit GET that fetches splash-screen data for one point-of-sale transaction of a
 * business, with both ids filling path segments.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.BCRSplashScreenResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GetBCRSplashScreenRequest {

    @GET("me/businesses/{business_id}/pos/transactions/{transaction_id}/splash/")
    fun get(
        @Path("business_id") businessId: Int,
        @Path("transaction_id") transactionId: Int
    ): Call<BCRSplashScreenResponse>
}
