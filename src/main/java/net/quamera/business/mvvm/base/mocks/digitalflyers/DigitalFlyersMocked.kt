/*
 * Provides canned digital-flyer data and fake requests for tests. mockRequests registers three
 * fakes on a MockRequestsResolver: the flyer list, a single detailed flyer, and a walkthrough
 * request. Only the flyer lookup of the walkthrough fake is usable. The detailed flyer's group
 * count is chosen per registration, while the flyer list is shared by all callers.
 */
package net.quamera.business.mvvm.base.mocks.digitalflyers

import net.quamera.business.lib.connection.request.business.digitalflyers.DigitalFlyersRequest
import net.quamera.business.lib.connection.request.business.digitalflyers.DigitalFlyerRequest
import net.quamera.business.lib.connection.request.business.walkthrough.WalkthroughRequest
import net.quamera.business.lib.connection.response.BaseDataResponse
import net.quamera.business.lib.connection.response.business.digitalflyers.DigitalFlyersResponse
import net.quamera.business.lib.connection.response.business.digitalflyers.DigitalFlyerResponse
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyer
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerDetailed
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerGroup
import net.quamera.business.lib.data.walkthrough.WalkthroughCompletedStepParams
import net.quamera.business.lib.data.walkthrough.WalkthroughDigitalFlyerDetails
import net.quamera.business.lib.data.walkthrough.WalkthroughType
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object DigitalFlyersMocked {

    /**
     * The walkthrough fake returns this value as the flyer to open.
     */
    const val defaultCategoryIdOrCodename = "0"

    /**
     * Built once, on first access, so every caller and every mocked response shares the same list
     * instance.
     */
    val digitalFlyers: List<DigitalFlyer> by lazy {
        listOf(
            DigitalFlyer(name = "Special Occasions"),
            DigitalFlyer(name = "Drive Sales"),
            DigitalFlyer(name = "Promote Services"),
            DigitalFlyer(name = "Invitation to Book"),
            DigitalFlyer(name = "Share your Portfolio"),
            DigitalFlyer(name = "Share your Reviews"),
            DigitalFlyer(name = "Refer a Business to Quamera"),
            DigitalFlyer(name = "Quotes & Inspirations"),
            DigitalFlyer(name = "Business Info"),
            DigitalFlyer(name = "Bonus Templates")
        )
    }

    /**
     * Each group is a default DigitalFlyerGroup. A count of 0 gives an empty group list, and a
     * negative count makes List throw.
     */
    fun createDigitalFlyerDetailed(groupCount: Int) = DigitalFlyerDetailed(
        groups = List(groupCount) {
            DigitalFlyerGroup()
        }
    )

    /**
     * With the default groupCount of 2, every detailed flyer response holds two groups.
     */
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        groupCount: Int = 2,
    ) {
        requestsResolver.run {
            mockRequest(
                object : DigitalFlyersRequest {
                    // No result code is passed, so SimpleCall's default applies.
                    override fun get(businessId: Int) = SimpleCall(DigitalFlyersResponse(digitalFlyers))
                }
            )
            mockRequest(
                object : DigitalFlyerRequest {
                    // Ignores both arguments, so any id or codename yields the same detailed
                    // flyer.
                    override fun get(
                        businessId: Int,
                        digitalFlyerIdOrCodename: String,
                    ) = SimpleCall(
                        DigitalFlyerResponse(
                            digitalFlyer = createDigitalFlyerDetailed(groupCount)
                        )
                    )
                }
            )
            mockRequest(
                object : WalkthroughRequest {
                    // Throws if reached, so a test fails when flow code calls anything other than
                    // getDigitalFlyer on this fake.
                    override fun getAvailableWalkthrough(businessId: Int, walkthroughInternalName: WalkthroughType?) = throw ShouldNotBeCalledException()

                    override fun postStepCompleted(businessId: Int, params: WalkthroughCompletedStepParams) = throw ShouldNotBeCalledException()

                    // Returns defaultCategoryIdOrCodename for every walkthrough type.
                    override fun getDigitalFlyer(walkthroughInternalName: WalkthroughType) = SimpleCall(
                        BaseDataResponse(
                            WalkthroughDigitalFlyerDetails(defaultCategoryIdOrCodename)
                        )
                    )
                }
            )
        }
    }
}
