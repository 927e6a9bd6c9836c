/*
 * Builds canned onboarding space responses and registers them with a mock request resolver.
 * getOnboardingSpaceResponse assembles the profile setup and client engagement step lists and
 * derives a progress percent from the setup list alone. Each list is fixed except for the steps
 * that follow its boolean flag. mockOnboardingSpace wires that response into a resolver through an
 * inline OnboardingSpaceRequest, whose response code follows the error flag.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.lib.connection.request.business.onboardingspace.OnboardingSpaceRequest
import net.quamera.business.lib.connection.response.business.onboardingspace.OnboardingSpaceResponse
import net.quamera.business.lib.connection.response.business.onboardingspace.OnboardingSpaceStep
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.TargetType
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object OnboardingSpaceMocked {
    fun getOnboardingSpaceResponse(
        allProfileSetupStepsCompleted: Boolean,
        allClientEngagementStepsCompleted: Boolean,
    ): OnboardingSpaceResponse {
        val setupSteps = getProfileSetupSteps(allProfileSetupStepsCompleted)
        // Progress drops by the list size plus one for each incomplete setup step. With three
        // steps and only services incomplete, 100 - 1 * 4 = 96; with all complete, 100 - 0 = 100.
        // Client engagement steps never affect it.
        val progress =
            100 - setupSteps.count { !it.isCompleted } * (setupSteps.size + 1)
        return OnboardingSpaceResponse(
            progressPercent = progress,
            profileSetupSteps = setupSteps,
            clientEngagementSteps = getClientEngagementSteps(allClientEngagementStepsCompleted)
        )
    }

    /**
     * The cover photo and portfolio steps are completed whatever the flag says; only the services
     * step and its badge color, green or gray, follow it.
     */
    fun getProfileSetupSteps(allCompleted: Boolean) = listOf(
        OnboardingSpaceStep(
            name = "Add a cover photo",
            targetType = TargetType.COVER_PHOTO,
            isCompleted = true,
            fieldText = "NOT ADDED",
            value = 0,
            color = OnboardingSpaceStep.BadgeColor.RED
        ),
        OnboardingSpaceStep(
            name = "Add portfolio photos",
            targetType = TargetType.PORTFOLIO,
            isCompleted = true,
            fieldText = "0 PHOTOS",
            value = 0,
            color = OnboardingSpaceStep.BadgeColor.RED
        ),
        OnboardingSpaceStep(
            name = "Add your services",
            targetType = TargetType.SERVICES,
            isCompleted = allCompleted,
            fieldText = "3 SERVICES",
            value = 3,
            color = if (allCompleted) OnboardingSpaceStep.BadgeColor.GREEN
            else OnboardingSpaceStep.BadgeColor.GRAY
        ),
    )

    /**
     * Import & Invite is always completed and green, while the share link and social post steps
     * follow the flag together. The flag switches their text, the post count (5 or 1) and the
     * badge color.
     */
    fun getClientEngagementSteps(allCompleted: Boolean) = listOf(
        OnboardingSpaceStep(
            name = "Import & Invite",
            targetType = TargetType.IMPORT_AND_INVITE,
            isCompleted = true,
            fieldText = "5 INVITES",
            value = 5,
            color = OnboardingSpaceStep.BadgeColor.GREEN
        ),
        OnboardingSpaceStep(
            name = "Share Profile Link",
            targetType = TargetType.SUBDOMAIN_SHARE,
            isCompleted = allCompleted,
            fieldText = if(allCompleted) "SHARED" else "NOT SHARED",
            color = if(allCompleted) OnboardingSpaceStep.BadgeColor.GREEN else OnboardingSpaceStep.BadgeColor.RED
        ),
        OnboardingSpaceStep(
            name = "Create post for social media",
            targetType = TargetType.DIGITAL_FLYER,
            isCompleted = allCompleted,
            fieldText = if(allCompleted) "5 POSTS" else "1 POST",
            value = if (allCompleted) 5 else 1,
            color = if(allCompleted) OnboardingSpaceStep.BadgeColor.GREEN else OnboardingSpaceStep.BadgeColor.YELLOW
        ),
    )


    /**
     * Returns the same resolver through apply, so mock registrations can be chained. All flags
     * default to false, which yields 96 percent progress and incomplete engagement steps.
     */
    fun MockRequestsResolver.mockOnboardingSpace(
        allProfileSetupStepsCompleted: Boolean = false,
        allClientEngagementStepsCompleted: Boolean = false,
        isError: Boolean = false
    ) = apply {
        mockRequest(object : OnboardingSpaceRequest {
            // The businessId argument is ignored, and each call builds a fresh response from the
            // captured flags. The body is returned even when isError is set; only the code from
            // HttpStatusUtils.getStatus changes.
            override fun get(businessId: Int): MockRequestsResolver.SimpleCall<OnboardingSpaceResponse> =
                MockRequestsResolver.SimpleCall(
                    response = getOnboardingSpaceResponse(allProfileSetupStepsCompleted, allClientEngagementStepsCompleted),
                    responseCode = HttpStatusUtils.getStatus(isError)
                )
        })
    }

}
