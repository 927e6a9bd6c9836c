package net.quamera.business.lib.connection.request.business.referral

import net.quamera.business.lib.connection.response.business.referral.ReferralTermsResponse
import retrofit2.Call
import retrofit2.http.GET

/**
 * Fetches referral terms with no business or user id in the path.
 */
interface GetReferralTermsRequest {
    @GET("referral_terms")
    fun get(): Call<ReferralTermsResponse>
}
