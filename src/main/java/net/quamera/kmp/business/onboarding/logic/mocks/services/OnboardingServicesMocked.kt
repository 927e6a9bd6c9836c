/*
 * Registers stubbed versions of the services-hints, service-suggestion and service-categories
 * requests on a MockRequestsResolver in one mockRequest call. Each stub ignores the business id
 * and answers through simpleCall with an empty payload. The extension returns the resolver via
 * apply, so it can be chained with other mock setups.
 */
package net.quamera.kmp.business.onboarding.logic.mocks.services

import net.quamera.kmp.business.onboarding.logic.mocks.resolvers.MockRequestsResolver
import net.quamera.kmp.business.onboarding.logic.networking.base.EmptyResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceCategoriesRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceSuggestionRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServicesHintsRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceCategoryResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServicesHintsResponse

internal object OnboardingServicesMocked {

    fun MockRequestsResolver.mockOnBoardingServices() =
        apply {
            mockRequest(
                object : ServicesHintsRequest {
                    // Hints come back as a ServicesHintsResponse built only from its defaults.
                    override suspend fun get(businessId: Int) =
                        simpleCall(ServicesHintsResponse())
                },
                object : ServiceSuggestionRequest {
                    // Posting a suggestion always succeeds with no content.
                    override suspend fun post(businessId: Int) =
                        simpleCall(EmptyResponse())
                },
                object : ServiceCategoriesRequest {
                    // Categories come back as an empty list, so code reading them sees no
                    // categories.
                    override suspend fun get(businessId: Int) =
                        simpleCall(ServiceCategoryResponse(listOf()))
                },
            )
        }
}
