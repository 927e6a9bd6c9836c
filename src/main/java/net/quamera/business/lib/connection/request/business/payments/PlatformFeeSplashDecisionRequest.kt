/*
 * Retrofit endpoint that posts a business's decision on the platform fee splash screen. The
 * configured converter serializes the params object into the request body, and the reply is read
 * as EmptyResponse.
 */
package net.quamera.business.lib.connection.request.business.payments

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.payments.PlatformFeeSplashDecisionParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PlatformFeeSplashDecisionRequest {

    @POST("me/businesses/{id}/profile_settings_splash/platform_fee/decision/")
    fun post(
        @Path("id") businessId: Int,
        @Body platformFeeSplashDecisionParams: PlatformFeeSplashDecisionParams,
    ): Call<EmptyResponse>

}
