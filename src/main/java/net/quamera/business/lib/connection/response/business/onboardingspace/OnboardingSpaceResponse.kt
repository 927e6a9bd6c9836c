/*
 * Carries the OnboardingSpace configuration: whether to show the space or force a redirect to it,
 * the overall progress, and two separate step lists.
 */
package net.quamera.business.lib.connection.response.business.onboardingspace

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Every field has a default, so a reply that omits them reads as hidden and not redirecting, with
 * null progress and null lists.
 */
data class OnboardingSpaceResponse(
        @SerializedName("show_space") val showSpace: Boolean = false,
        @SerializedName("force_redirect") val forceRedirect: Boolean = false,
        @SerializedName("progress_percent") val progressPercent: Int? = null,
        @SerializedName("profile_setup_steps") val profileSetupSteps: List<OnboardingSpaceStep>? = null,
        @SerializedName("client_engagement_steps") val clientEngagementSteps: List<OnboardingSpaceStep>? = null
) : BaseResponse()
