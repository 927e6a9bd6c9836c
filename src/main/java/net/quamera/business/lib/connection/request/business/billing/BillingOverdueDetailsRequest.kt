/*
 * Retrofit interface that reads one business's overdue billing details, with id filling the {id}
 * business segment of the path.
 */
package net.quamera.business.lib.connection.request.business.billing

import net.quamera.business.lib.connection.response.business.billing.BillingOverdueDetailsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BillingOverdueDetailsRequest {

    @GET("me/businesses/{id}/billing/overdue_details/")
    fun get(@Path("id") id: Int): Call<BillingOverdueDetailsResponse>
}
