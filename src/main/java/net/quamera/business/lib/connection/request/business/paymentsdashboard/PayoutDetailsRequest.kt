/*
 * Retrofit interface that fetches the detail of one payout for a business, adding a version query
 * that defaults to a file-private constant.
 */
package net.quamera.business.lib.connection.request.business.paymentsdashboard

import net.quamera.business.lib.connection.response.business.paymentsdashboard.PayoutDetailsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PayoutDetailsRequest {

    /**
     * Both path ids are required; callers who omit version send version=2.
     */
    @GET("me/businesses/{id}/market_pay/payout/{payout_id}/")
    operator fun get(
        @Path("id") businessId: Int,
        @Path("payout_id") payoutId: Int,
        @Query("version") version: Int = CASH_FLOW_VERSION
    ): Call<PayoutDetailsResponse>
}

/**
 * File-private, so code outside this file changes the version only by passing it explicitly.
 */
private const val CASH_FLOW_VERSION = 2
