/*
 * Retrofit service that looks up a referrer's name from a referral code.
 */
package net.quamera.business.lib.connection.request.business.referral

import net.quamera.business.lib.connection.response.business.referral.ReferrerNameFromCodeResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GetReferrerNameFromCodeRequest {

    /**
     * Retrofit URL-encodes the code before placing it in the path segment, because encoded is left
     * at its default of false.
     */
    @GET("referral_code/{code}")
    fun get(
        @Path("code") code: String
    ): Call<ReferrerNameFromCodeResponse>
}
