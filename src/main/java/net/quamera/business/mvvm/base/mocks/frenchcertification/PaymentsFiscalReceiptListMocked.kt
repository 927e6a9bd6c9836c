/*
 * Registers a fake FrenchCertificationRequest with the given resolver. Only getFiscalReceipts
 * answers, with a list built by MockedFiscalReceiptHelper; every other method throws
 * ShouldNotBeCalledException, so any flow that asks for settings, a single receipt, sending,
 * printing, cancelling or a transaction summary fails at once.
 */
package net.quamera.business.mvvm.base.mocks.frenchcertification

import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationFiscalReceiptsResponse
import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationSettingsResponse
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationCancelReceiptParams
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationPrintReceiptParams
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationSendReceiptParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.lib.connection.request.business.pos.TransactionSummaryScope
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import retrofit2.Call

object PaymentsFiscalReceiptListMocked {
    /**
     * Passes one anonymous FrenchCertificationRequest implementation to the resolver's
     * mockRequest; nothing else is set up here.
     */
    fun mockRequests(requestsResolver: MockRequestsResolver) {
        requestsResolver.mockRequest(object : FrenchCertificationRequest {
            // Ignores every argument, so any business id, page size, card filter or date range
            // yields the same list; asking for page 1 and then page 2 returns identical content.
            override fun getFiscalReceipts(
                id: Int,
                perPage: Int,
                page: Int,
                customerCardId: Int?,
                fromDate: String?,
                toDate: String?
            ): MockRequestsResolver.SimpleCall<FrenchCertificationFiscalReceiptsResponse> {
                // The helper runs on every call rather than once; the override narrows the
                // declared return type to SimpleCall.
                return MockRequestsResolver.SimpleCall(
                    MockedFiscalReceiptHelper.createFiscalReceiptCompactedListResponse()
                )
            }

            // Keeps the Call return type but never returns a value.
            override fun getSettings(id: Int): Call<FrenchCertificationSettingsResponse> {
                throw ShouldNotBeCalledException()
            }

            // Declaring Nothing is allowed because Nothing is a subtype of whatever return type
            // the interface declares.
            override fun getFiscalReceipt(
                id: Int,
                fiscalReceiptUid: String
            ): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun postFiscalReceipt(
                id: Int,
                fiscalReceiptUid: String,
                frenchCertificationSendReceiptParams: FrenchCertificationSendReceiptParams
            ): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun printFiscalReceipt(
                id: Int,
                fiscalReceiptUid: String,
                frenchCertificationPrintReceiptParams: FrenchCertificationPrintReceiptParams
            ): Nothing {
                throw ShouldNotBeCalledException()
            }

            override fun cancelFiscalReceipt(
                id: Int,
                fiscalReceiptUid: String,
                frenchCertificationCancelReceiptParams: FrenchCertificationCancelReceiptParams
            ): Nothing {
                throw ShouldNotBeCalledException()
            }

            // Expression-bodied form of the same throw; summary requests for any scope and paging
            // fail.
            override fun getTransactionsSummaryWithSpan(
                businessId: Int,
                scope: TransactionSummaryScope,
                page: Int?,
                perPage: Int?,
                fromDate: String?,
                toDate: String?
            ): Nothing = throw ShouldNotBeCalledException()
        })
    }
}
