/*
 * Retrofit interface that pages through a business's payout history, one page per call.
 */
package net.quamera.business.lib.connection.request.business.paymentsdashboard

import net.quamera.business.lib.connection.response.business.paymentsdashboard.PayoutsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PayoutsRequest {

    /**
     * Page and page size go out as the page and per_page queries, and PayoutsResponse has matching
     * page, per_page and count fields.
     */
    @GET("me/businesses/{id}/market_pay/payouts/")
    operator fun get(
        @Path("id") businessId: Int,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<PayoutsResponse>
}
