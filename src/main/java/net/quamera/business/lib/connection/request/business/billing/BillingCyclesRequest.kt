/*
 * Retrofit interface that fetches the billing cycles of one business, whose id fills the {id}
 * segment of the path.
 */
package net.quamera.business.lib.connection.request.business.billing

import net.quamera.business.lib.connection.response.business.billing.BillingCyclesResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BillingCyclesRequest {

    @GET("me/businesses/{id}/billing/cycles/")
    fun get(@Path("id") id: Int): Call<BillingCyclesResponse>
}
