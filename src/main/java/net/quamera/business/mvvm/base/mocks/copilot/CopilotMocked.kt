/*
 * Stubs the copilot chat, service category and service hint requests on a MockRequestsResolver, so
 * code using them gets canned replies instead of network calls. One extension function registers
 * all three stubs in a single mockRequest call. Read-only calls return prebuilt SimpleCall
 * results. Category write calls throw. The hints reply is the one thing shaped by the caller's
 * flag.
 */
package net.quamera.business.mvvm.base.mocks.copilot

import net.quamera.business.lib.connection.request.business.copilot.CopilotChatMessagesRequest
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.request.business.services.ServicesHintsRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.connection.response.business.services.ServicesHintsResponse
import net.quamera.business.lib.data.business.CategoryOrdering
import net.quamera.business.lib.data.business.copilot.CopilotChatMessagesParams
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object CopilotMocked {

    const val USER_INPUT = "Bleach and toner prices just went up. Can you adjust the price for Balayage?"

    /**
     * Read only by the hints stub below.
     */
    private const val SUGGESTED_SERVICES_COUNT = 7

    /**
     * Being an extension run inside apply, it returns the same resolver it was called on, so
     * further mock registrations can be chained. With the default false, no service suggestion is
     * reported.
     */
    fun MockRequestsResolver.mockCopilot(
        showServiceSuggestion: Boolean = false,
    ): MockRequestsResolver = apply {
        mockRequest(
            object : CopilotChatMessagesRequest {
                // Posting a chat message yields a SimpleCall of EmptyResponse built with no body,
                // so sending always appears to succeed without any reply content.
                override fun post(
                    businessId: Int,
                    copilotChatMessagesParams: CopilotChatMessagesParams
                ) = MockRequestsResolver.SimpleCall<EmptyResponse>()
            },
            object : ServiceCategoriesRequest {
                // Every fetch returns a freshly constructed default ServiceCategoryResponse,
                // whatever businessId is passed.
                override fun get(businessId: Int) = MockRequestsResolver.SimpleCall(
                    ServiceCategoryResponse()
                )

                // This and the put, delete and putReorder overrides return Nothing and throw
                // ShouldNotBeCalledException, so any category write under this mock fails
                // immediately.
                override fun post(businessId: Int, serviceCategory: ServiceCategory): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun put(
                    businessId: Int,
                    categoryId: Int,
                    serviceCategory: ServiceCategory
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun delete(businessId: Int, serviceCategoryId: Int): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun putReorder(
                    businessId: Int,
                    newOrderList: CategoryOrdering
                ): Nothing {
                    throw ShouldNotBeCalledException()
                }
            },
            object : ServicesHintsRequest {
                // suggestedMinServices is SUGGESTED_SERVICES_COUNT (7) only when showServiceSuggestion is
                // true, otherwise 0, so the default mock reports no suggested services.
                override fun get(businessId: Int) = MockRequestsResolver.SimpleCall(
                    ServicesHintsResponse(
                        suggestedMinServices = if (showServiceSuggestion) SUGGESTED_SERVICES_COUNT else 0
                    )
                )
            }
        )
    }
}
