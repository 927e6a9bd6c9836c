/*
 * Retrofit endpoint that fetches the payments and checkout banners of one business. The business
 * id is placed into the URL path.
 */
package net.quamera.business.lib.connection.request.business.paymentsandcheckoutbanner

import net.quamera.business.lib.connection.response.business.paymentsandcheckoutbanner.PaymentsAndCheckoutBannerResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PaymentsAndCheckoutBannerRequest {

    @GET("me/businesses/{id}/payments/banners/")
    fun get(
            @Path("id") businessId: Int
    ): Call<PaymentsAndCheckoutBannerResponse>

}
