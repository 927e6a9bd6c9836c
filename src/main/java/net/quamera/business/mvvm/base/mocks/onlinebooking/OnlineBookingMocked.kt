/*
 * Stubs the network requests and cached state that online-booking screens read. mockRequests
 * registers three request objects with a request resolver. Business details come back as a default
 * BusinessDetails, integrations as a list shaped by two flags, and visibility reads and writes as
 * empty successes. Any business-details or integration write throws. mockCacheResolver separately
 * seeds the cache with an access level and business details built from its flags. The two
 * functions share no state and can be called in either order.
 */
package net.quamera.business.mvvm.base.mocks.onlinebooking

import net.quamera.business.lib.connection.request.business.VisibilityRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.onlinebooking.OnlineBookingIntegrationsRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.onlinebooking.OnlineBookingIntegrationsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.VisibilityParams
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegration
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationPartner
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationPartnerParams
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object OnlineBookingMocked {

    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        googleIntegrationAvailable: Boolean,
        facebookIntegrationAvailable: Boolean,
    ) {
        // Only get is stubbed here: each put overload throws ShouldNotBeCalledException, so a flow
        // that tries to save business details fails at once instead of seeming to succeed.
        requestsResolver.mockRequest(
            object : BusinessDetailsRequest {
                override fun put(businessId: Int, businessParams: BusinessDetailsParams) = throw ShouldNotBeCalledException()

                override fun put(businessId: Int, businessParamsNew: BusinessDetailsParamsNew) = throw ShouldNotBeCalledException()

                override fun put(businessId: Int, travelingParams: TravelingParams) = throw ShouldNotBeCalledException()

                // Returns a BusinessDetails with only default values for any id, so these fetched
                // details carry none of the flags that mockCacheResolver writes into the cache.
                override fun get(id: Int) = MockRequestsResolver.SimpleCall(
                    BusinessDetailsResponse(
                        businessDetails = BusinessDetails(),
                    ),
                )
            }
        )

        // Activating or deactivating a partner throws; only listing integrations is served.
        requestsResolver.mockRequest(
            object : OnlineBookingIntegrationsRequest {
                override fun postActivate(businessId: Int, partnerParams: OnlineBookingIntegrationPartnerParams) = throw ShouldNotBeCalledException()

                override fun postDeactivate(businessId: Int, partnerParams: OnlineBookingIntegrationPartnerParams) = throw ShouldNotBeCalledException()

                // The list is rebuilt on every call, in a fixed order: Google first, then
                // Facebook. Both flags false gives an empty list; both true gives two entries,
                // Google ACTIVE and Facebook DISABLED.
                override fun get(businessId: Int): MockRequestsResolver.SimpleCall<OnlineBookingIntegrationsResponse> = MockRequestsResolver.SimpleCall(
                    OnlineBookingIntegrationsResponse(
                        onlineBookingIntegrations = buildList {
                            if (googleIntegrationAvailable) {
                                add(
                                    OnlineBookingIntegration(
                                        partner = OnlineBookingIntegrationPartner.GOOGLE,
                                        status = OnlineBookingIntegrationStatus.ACTIVE,
                                    )
                                )
                            }

                            // The flag decides only whether the Facebook entry appears; when
                            // present its status is always DISABLED, never ACTIVE.
                            if (facebookIntegrationAvailable) {
                                add(
                                    OnlineBookingIntegration(
                                        partner = OnlineBookingIntegrationPartner.FACEBOOK,
                                        status = OnlineBookingIntegrationStatus.DISABLED,
                                    )
                                )
                            }
                        }
                    )
                )
            }
        )

        // Unlike the other two stubs, both visibility calls succeed with an EmptyResponse whatever
        // the arguments, so a visibility change can be submitted without an error.
        requestsResolver.mockRequest(
            object : VisibilityRequest {
                override fun get(businessId: Int, valueToCheck: Int) = MockRequestsResolver.SimpleCall(EmptyResponse())

                override fun put(businessId: Int, params: VisibilityParams) = MockRequestsResolver.SimpleCall(EmptyResponse())

            }
        )
    }

    /**
     * hasOnlyOneStaffer defaults to false, which gives an active staffer count of 2.
     */
    fun mockCacheResolver(
        cacheResolver: MockCacheResolver,
        isAtLeastManager: Boolean,
        isVisibleInMarketplace: Boolean,
        hiddenInSearch: Boolean,
        hasOnlyOneStaffer: Boolean = false,
    ) {
        // Only two levels can come from this flag: true gives MANAGER and false gives RECEPTION.
        cacheResolver.setAccessLevel(
            if (isAtLeastManager) AccessLevel.MANAGER else AccessLevel.RECEPTION
        )

        // For example, hasOnlyOneStaffer = true gives activeStaffersCount 1. The flags are passed
        // straight through, so hiddenInSearch and isVisibleInMarketplace can both be true at once.
        cacheResolver.setBusinessDetails(
            businessDetails = BusinessDetails(
                hiddenInSearch = hiddenInSearch,
                isVisibleInMarketplace = isVisibleInMarketplace,
                activeStaffersCount = if (hasOnlyOneStaffer) 1 else 2,
            )
        )
    }
}
