/*
 * Declares a Retrofit GET that loads referral details for one business.
 */
package net.quamera.business.lib.connection.request.business.referral

import net.quamera.business.lib.connection.response.business.referral.ReferralDetailsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface GetReferralDetailsRequest {
    @GET("me/businesses/{id}/referral/")
    fun get(
        @Path("id") businessId: Int
    ): Call<ReferralDetailsResponse>
}
