/*
 * Declares a Retrofit call that returns the step configuration of a business's OnboardingSpace,
 * parsed as OnboardingSpaceResponse.
 */
package net.quamera.business.lib.connection.request.business.onboardingspace

import net.quamera.business.lib.connection.response.business.onboardingspace.OnboardingSpaceResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Request to get configuration of OnboardingSpace tool
 */
interface OnboardingSpaceRequest {
    /**
     * The business id is the only part of the path that varies.
     */
    @GET("me/businesses/{id}/onboarding_space/steps/")
    fun get(@Path("id") businessId: Int): Call<OnboardingSpaceResponse>
}
