/*
 * Declares one Retrofit POST that sends PromoteDepositValueSplashParams as the body to the
 * calendar prepayment splash path of a business. The reply is read as an EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.calendarsplash

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.calendarsplash.PromoteDepositValueSplashParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PromoteDepositValueSplashRequest {
    @POST("me/businesses/{id}/calendar/splash/prepayment/")
    fun post(
        @Path("id") id: Int,
        @Body params: PromoteDepositValueSplashParams,
    ): Call<EmptyResponse>
}
