/*
 * Fixed values and a request mock for the no-show protection deposit splash. The mocked post
 * accepts any id and params and answers with an EmptyResponse.
 */
package net.quamera.business.mvvm.base.mocks.payments

import java.util.Date

import net.quamera.business.lib.connection.request.business.calendarsplash.DepositSplashRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.calendarsplash.DepositSplashParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.utils.DateFormatUtils

object NoShowProtectionSplashMocked {

    /**
     * If formatAsDate returns null, applyDate falls back to the current time. APPLY_DATE_STRING
     * holds the same text that it is parsed from.
     */
    val applyDate = DateFormatUtils.formatAsDate("2025-02-01", DateFormatUtils.FORMAT_ONLY_DATE) ?: Date()
    const val CURRENT_DEPOSIT_VALUE = 30

    const val SUGGESTED_DEPOSIT_VALUE = 80

    const val APPLY_DATE_STRING = "2025-02-01"

    fun MockRequestsResolver.mockDepositSplash() = apply {
        mockRequest(object : DepositSplashRequest {
            override fun post(id: Int, params: DepositSplashParams) = SimpleCall(
                response = EmptyResponse(),
            )
        })
    }

}
