/*
 * Declares a Retrofit POST that sends a referral code and gets back the referrer's name.
 */
package net.quamera.business.lib.connection.request.business.referral

import net.quamera.business.lib.connection.response.business.referral.ReferrerNameFromCodeResponse
import net.quamera.business.lib.data.business.referral.ReferralCode
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PostReferrerNameFromCodeRequest {
    /**
     * The code travels as a serialized ReferralCode body, not in the URL.
     */
    @POST("referral_code/")
    fun post(@Body code: ReferralCode): Call<ReferrerNameFromCodeResponse>
}
