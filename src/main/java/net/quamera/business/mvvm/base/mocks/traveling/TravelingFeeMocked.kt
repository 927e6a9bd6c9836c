/*
 * Supplies a fixed traveling fee for tests and puts it into the mock resolvers. A fixed-price
 * Traveling built from PRICE and POLICY is attached to a copy of a base BusinessDetails when the
 * cache is mocked. mockRequests registers a BusinessDetailsRequest in which only one put overload
 * answers, and every other call throws.
 */
package net.quamera.business.mvvm.base.mocks.traveling

import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.TravelingParams
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.Traveling
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

/**
 * Mocked data used in "Traveling Fee" tests.
 */
object TravelingFeeMocked {

    const val PRICE = "5.0"
    const val POLICY = "Test policy"

    /**
     * Fixed-price fee at PRICE with POLICY and a distance of 50, used as the default argument of
     * mockBusinessDetails.
     */
    val traveling: Traveling = Traveling.Builder(null)
        .priceType(VariantType.FIXED_PRICE)
        .price(PRICE.toDouble())
        .policy(POLICY)
        .distance(50)
        .build()

    val businessDetails: BusinessDetails = BusinessDetails(id = 100)

    fun MockCacheResolver.mockBusinessDetails(
        newTraveling: Traveling = traveling
    ) = apply {
        // The qualifier is needed because the receiver's own businessDetails property would
        // otherwise win name lookup. The copy keeps id 100 and replaces only traveling.
        this.businessDetails = TravelingFeeMocked.businessDetails.copy(
            traveling = newTraveling
        )
    }

    fun MockRequestsResolver.mockRequests() = apply {
        mockRequest(object : BusinessDetailsRequest {
            // This is the only overload that succeeds. It wraps businessDetails in a SimpleCall
            // response whatever businessId or params are passed.
            override fun put(
                businessId: Int,
                businessParams: BusinessDetailsParams
            ) = SimpleCall(
                response = BusinessDetailsResponse(
                    businessDetails = businessDetails
                )
            )

            // This overload, the one below and get all throw, so a test fails if the code under
            // test reaches them.
            override fun put(
                businessId: Int,
                businessParamsNew: BusinessDetailsParamsNew
            ) = throw ShouldNotBeCalledException()

            override fun put(
                businessId: Int,
                travelingParams: TravelingParams
            ) = throw ShouldNotBeCalledException()

            override fun get(id: Int) = throw ShouldNotBeCalledException()
        })
    }
}
