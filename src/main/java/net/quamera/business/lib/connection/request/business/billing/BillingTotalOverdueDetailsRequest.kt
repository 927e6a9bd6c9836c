/*
 * Retrofit interface that reads one business's total_overdue billing figures, with id filling the
 * {id} segment of the path.
 */
package net.quamera.business.lib.connection.request.business.billing

import net.quamera.business.lib.connection.response.business.billing.BillingTotalOverdueDetailsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BillingTotalOverdueDetailsRequest {

    @GET("me/businesses/{id}/billing/total_overdue/")
    fun get(@Path("id") id: Int): Call<BillingTotalOverdueDetailsResponse>
}
