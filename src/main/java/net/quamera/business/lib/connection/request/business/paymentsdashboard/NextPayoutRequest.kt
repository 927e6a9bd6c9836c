/*
 * Retrofit interface that reads the upcoming payout figures for one business.
 */
package net.quamera.business.lib.connection.request.business.paymentsdashboard

import net.quamera.business.lib.connection.response.business.paymentsdashboard.NextPayoutResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface NextPayoutRequest {

    /**
     * Calling get only builds a Call; nothing is sent until it is executed or enqueued.
     */
    @GET("me/businesses/{id}/market_pay/next_payout/")
    operator fun get(@Path("id") businessId: Int): Call<NextPayoutResponse>
}
