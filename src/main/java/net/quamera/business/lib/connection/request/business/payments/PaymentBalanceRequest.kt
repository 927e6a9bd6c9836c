/*
 * Retrofit endpoint that fetches the payment activator tiles for a business's profile
 * completeness. The business id fills the single path placeholder.
 */
package net.quamera.business.lib.connection.request.business.payments

import net.quamera.business.lib.connection.response.business.payments.PaymentBalanceResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PaymentBalanceRequest {

    @GET("me/businesses/{id}/profile_completeness/payment_activators_tiles/")
    operator fun get(
            @Path("id") businessId: Int
    ): Call<PaymentBalanceResponse>

}
