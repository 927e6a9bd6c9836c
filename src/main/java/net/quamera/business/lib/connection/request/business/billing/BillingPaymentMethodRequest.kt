/*
 * Retrofit interface that reads the billing payment method of one business, with id filling the
 * {id} segment of the path.
 */
package net.quamera.business.lib.connection.request.business.billing

import net.quamera.business.lib.connection.response.business.billing.BillingPaymentMethodResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BillingPaymentMethodRequest {

    @GET("me/businesses/{id}/billing/payment_method/")
    fun get(@Path("id") id: Int): Call<BillingPaymentMethodResponse>
}
