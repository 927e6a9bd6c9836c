/*
 * Sets up fake responses for the business-details and last-minute-discount requests so
 * booking-settings flows can run without a server. mockRequests builds one BusinessDetails from
 * the three shared intervals and the chosen booking mode. It then gives the resolver two anonymous
 * request objects whose get calls return that data, with a status code chosen by
 * HttpStatusUtils.getStatus from the matching error flag. The two params-based put overloads
 * answer with a copy of the same details. The traveling-params put and the last-minute post and
 * delete throw ShouldNotBeCalledException, so reaching any of them stops the run.
 */
package net.quamera.business.mvvm.base.mocks.bookinsettings

import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.discounts.LastMinuteRequest
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountLastMinuteResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.appointment.BusinessBookingMode
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.lib.data.business.discounts.DiscountLastMinuteParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object BookingSettingsMocked {

    /**
     * These intervals are public values, so the 12-hour, 1-month and 1-day figures placed in the
     * mocked details can be read back when checking what a screen shows.
     */
    val bookingMinLeadTime = TimeInterval(hours = 12)
    val bookingMaxLeadTime = TimeInterval(months = 1)
    val bookingModificationTime = TimeInterval(days = 1)

    /**
     * Each error flag only changes the status code of its own get response, and bookingMode only
     * affects the details returned by the business-details get.
     */
    fun mockRequests(requestsResolver: MockRequestsResolver,
                     bookingMode: BusinessBookingMode = BusinessBookingMode.AUTOMATIC,
                     shouldBusinessDetailsBeError: Boolean = false,
                     shouldLastMinuteBeError: Boolean = false) {

        // Built once per call and captured by every get and put below, so all responses from one
        // setup share the same base details.
        val details = BusinessDetails(
            bookingMinLeadTime = bookingMinLeadTime,
            bookingMaxLeadTime = bookingMaxLeadTime,
            bookingMaxModificationTime = bookingModificationTime,
            bookingMode = bookingMode,
        )

        requestsResolver.mockRequest(  // mocking business details
            object : BusinessDetailsRequest {
                override fun get(businessId: Int): MockRequestsResolver.SimpleCall<BusinessDetailsResponse> {
                    return MockRequestsResolver.SimpleCall(
                        response = BusinessDetailsResponse(
                            businessDetails = details,
                        ),
                        responseCode = HttpStatusUtils.getStatus(shouldBusinessDetailsBeError),
                    )
                }

                override fun put(businessId: Int,
                                 businessParams: BusinessDetailsParams,
                ): MockRequestsResolver.SimpleCall<BusinessDetailsResponse> {
                    // Ignores businessParams and always reports AUTOMATIC, even when bookingMode
                    // was set to another value for get. No responseCode is passed, so SimpleCall's
                    // default is used.
                    return MockRequestsResolver.SimpleCall(
                        response = BusinessDetailsResponse(
                            businessDetails = details.copy(
                                bookingMode = BusinessBookingMode.AUTOMATIC,
                            ),
                        ),
                    )
                }

                override fun put(businessId: Int,
                                 businessParamsNew: BusinessDetailsParamsNew,
                ): MockRequestsResolver.SimpleCall<BusinessDetailsResponse> {
                    // Gives the same reply as the other put overload and does not read
                    // businessParamsNew.
                    return MockRequestsResolver.SimpleCall(
                        response = BusinessDetailsResponse(
                            businessDetails = details.copy(
                                bookingMode = BusinessBookingMode.AUTOMATIC,
                            ),
                        ),
                    )
                }

                // The Nothing return type lets this override satisfy the interface while only ever
                // throwing.
                override fun put(businessId: Int, travelingParams: TravelingParams): Nothing {
                    throw ShouldNotBeCalledException()
                }
            },
        )

        requestsResolver.mockRequest(   // mocking last minute
            object : LastMinuteRequest {
                // lastMinuteHours is fixed at 0; only the status code varies, through
                // shouldLastMinuteBeError.
                override fun get(businessId: Int): MockRequestsResolver.SimpleCall<GetDiscountLastMinuteResponse> {
                    return MockRequestsResolver.SimpleCall(
                        response = GetDiscountLastMinuteResponse(lastMinuteHours = 0),
                        responseCode = HttpStatusUtils.getStatus(shouldLastMinuteBeError),
                    )
                }

                // Any call to post or delete throws instead of answering, so a flow that reaches
                // them fails at once.
                override fun post(businessId: Int, params: DiscountLastMinuteParams?): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun delete(businessId: Int): Nothing {
                    throw ShouldNotBeCalledException()
                }
            },
        )
    }
}
