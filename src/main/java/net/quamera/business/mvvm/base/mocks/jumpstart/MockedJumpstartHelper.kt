/*
 * Registers a fake jumpstart request on a MockRequestsResolver that answers every call with one
 * fixed response: INIT, with 2 of 5 bookings and 14 days left.
 */
package net.quamera.business.mvvm.base.mocks.jumpstart

import net.quamera.business.lib.connection.request.business.jumpstart.JumpstartRequest
import net.quamera.business.lib.connection.response.business.jumpstart.JumpstartResponse
import net.quamera.business.lib.data.business.jumpstart.JumpstartParams
import net.quamera.business.lib.data.business.jumpstart.JumpstartStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall

object MockedJumpstartHelper {
    private val response = JumpstartResponse(
        status = JumpstartStatus.INIT,
        currentBookings = 2,
        goalBookings = 5,
        daysRemaining = 14
    )

    /**
     * Returns the resolver through apply, so further mock setups can be chained.
     */
    fun MockRequestsResolver.mockJumpstartRequests() = apply {
        mockRequest(object : JumpstartRequest {
            override fun get(id: Int) = SimpleCall(response)
            // The id and body are ignored, so a patch never changes what a later get returns.
            override fun patch(id: Int, body: JumpstartParams) = SimpleCall(response)
        })
    }
}
