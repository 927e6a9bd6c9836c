/*
 * Supplies canned profile-setup data through fake request implementations. getSteps builds a fixed
 * list of step models, and mockProfileSetup registers a ProfileSetupRequest on a
 * MockRequestsResolver whose get call returns those steps. The extension returns the same resolver
 * through apply, so it can be chained with other mock registrations.
 */
package net.quamera.business.mvvm.base.mocks.onboarding

import net.quamera.business.lib.connection.request.business.ProfileSetupRequest
import net.quamera.business.lib.connection.response.business.ProfileSetupResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.ProfileSetupStep
import net.quamera.business.lib.data.business.TargetType
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object ProfileSetupMocked {

    /**
     * The flag sets completion only for the first four steps. The final register step has no
     * target type and is always completed, so allCompleted = false gives four incomplete steps and
     * one complete one.
     */
    fun getSteps(allCompleted: Boolean) = buildList {
        add(ProfileSetupStep("Add a cover photo", "Make a good first impression, your cover photo is the first thing potential clients will see.", TargetType.COVER_PHOTO, allCompleted))
        add(ProfileSetupStep("Add portfolio photos", "Sharing photos of your work gets on average two times more bookings!.", TargetType.PORTFOLIO, allCompleted))
        add(ProfileSetupStep("Add your business hours", "Let clients know when they can book with you.", TargetType.BUSINESS_HOURS, allCompleted))
        add(ProfileSetupStep("Add your services", "Let clients know what you have to offer and show them what to expect..", TargetType.SERVICES, allCompleted))
        add(ProfileSetupStep("Register profile", "", null, true))
    }

    fun MockRequestsResolver.mockProfileSetup(allStepsCompleted: Boolean, isError: Boolean = false): MockRequestsResolver = apply {
        mockRequest(
            object : ProfileSetupRequest {
                // businessId is ignored, so every business gets the same steps. isError is handed
                // to HttpStatusUtils to choose the response code.
                override fun get(businessId: Int) =
                    MockRequestsResolver.SimpleCall(
                        response = ProfileSetupResponse(steps = getSteps(allStepsCompleted)),
                        responseCode = HttpStatusUtils.getStatus(isError)
                    )

                // Posting setup progress is not supported here and throws as soon as it is called.
                override fun post(businessId: Int) = throw ShouldNotBeCalledException()
            }
        )
    }
}
