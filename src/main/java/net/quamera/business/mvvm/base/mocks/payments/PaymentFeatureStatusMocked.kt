/*
 * Mocks the two POS requests that supply payment fee text. Plan info returns FEES_DESCRIPTION and
 * RATES, and pay-by-app info returns CHARGEBACK_FEES_DESCRIPTION as its fee line. Both anonymous
 * implementations go to a single mockRequest call and ignore their businessId and plan type
 * arguments, so every lookup gets the same strings.
 */
package net.quamera.business.mvvm.base.mocks.payments

import net.quamera.business.lib.connection.request.business.pos.PosPayByAppInfoRequest
import net.quamera.business.lib.connection.request.business.pos.PosPlanInfoRequest
import net.quamera.business.lib.connection.response.business.pos.PosPayByAppInfoResponse
import net.quamera.business.lib.connection.response.business.pos.PosPlanInfoResponse
import net.quamera.business.lib.data.business.pos.PosPlanType
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall

object PaymentFeatureStatusMocked {

    /**
     * Public so callers can compare the displayed fee text with the values the mocks return.
     */
    const val FEES_DESCRIPTION = "Fee per mobile payment and refund transaction"
    const val RATES = "2.69% + $0.30"
    /**
     * The two literals are joined with +, so the message is one string.
     */
    const val CHARGEBACK_FEES_DESCRIPTION = "In the unlikely event one of your customers opens a dispute " +
            "with their bank you'll be responsible for a $15 non-refundable chargeback fee."

    fun MockRequestsResolver.mockPaymentFeatureStatus() = apply {
        // Neither response passes a responseCode, so both use whatever SimpleCall sets when none
        // is given.
        mockRequest(object : PosPlanInfoRequest {
            override fun get(businessId: Int, posPlanType: PosPlanType): SimpleCall<PosPlanInfoResponse> {
                return SimpleCall(
                    response = PosPlanInfoResponse(
                        feeDescription = FEES_DESCRIPTION,
                        rates = RATES,
                    ),
                )
            }
        }, object : PosPayByAppInfoRequest {
            override fun get(businessId: Int): SimpleCall<PosPayByAppInfoResponse> {
                return SimpleCall(
                    response = PosPayByAppInfoResponse(feeLine = CHARGEBACK_FEES_DESCRIPTION),
                )
            }
        })
    }

}
