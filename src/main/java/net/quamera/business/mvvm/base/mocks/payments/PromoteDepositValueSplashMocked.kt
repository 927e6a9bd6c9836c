/*
 * Registers a fake PromoteDepositValueSplashRequest whose post returns an EmptyResponse for any id
 * and params, using the SimpleCall default code. The current and suggested deposit values are
 * exposed as constants for callers to compare against. The extension returns the resolver through
 * apply so it can be chained.
 */
package net.quamera.business.mvvm.base.mocks.payments

import net.quamera.business.lib.connection.request.business.calendarsplash.PromoteDepositValueSplashRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.calendarsplash.PromoteDepositValueSplashParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object PromoteDepositValueSplashMocked {

    const val CURRENT_DEPOSIT_VALUE = 30
    const val SUGGESTED_DEPOSIT_VALUE = 80

    fun MockRequestsResolver.mockPromoteDepositValueSplash(): MockRequestsResolver = apply {
        mockRequest(
            object : PromoteDepositValueSplashRequest {
                override fun post(
                    id: Int,
                    params: PromoteDepositValueSplashParams
                ) = MockRequestsResolver.SimpleCall(
                    response = EmptyResponse()
                )
            }
        )
    }
}
