/*
 * Registers a fake FrenchCertificationRequest with the given MockRequestsResolver. Only the fiscal
 * receipts list call returns canned data, and every other method throws
 * ShouldNotBeCalledException, so a flow that reaches them fails at once. The two flags are fixed
 * when mockRequests runs and are captured by the anonymous object. Each later list call therefore
 * sees the same choice of helper list and the same response code.
 */
package net.quamera.business.mvvm.base.mocks.frenchcertification

import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.connection.request.business.pos.TransactionSummaryScope
import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationFiscalReceiptsResponse
import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationSettingsResponse
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationCancelReceiptParams
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationPrintReceiptParams
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationSendReceiptParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

import retrofit2.Call

@Suppress("unused")
object PaymentsFiscalReceiptsMocked {
    /**
     * listForPagination swaps in the pagination-shaped helper list. withError changes only the
     * response code, so with it set a test gets 400 paired with the same populated body rather
     * than an empty one.
     */
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        listForPagination: Boolean = false,
        withError: Boolean = false
    ) {
        requestsResolver.mockRequest(
            object : FrenchCertificationRequest {
                // Returning Nothing is a valid override whatever the interface declares, because
                // Nothing is a subtype of every type. The throw then happens on the call itself,
                // before any Call object exists.
                override fun getTransactionsSummaryWithSpan(
                    businessId: Int,
                    scope: TransactionSummaryScope,
                    page: Int?,
                    perPage: Int?,
                    fromDate: String?,
                    toDate: String?,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun getFiscalReceipt(
                    id: Int,
                    fiscalReceiptUid: String,
                ): Nothing = throw ShouldNotBeCalledException()

                // None of the id, paging or filter arguments are read. For example, page = 3 with
                // fromDate set returns exactly the same list as page = 1 with no dates. Tests of
                // paging must use listForPagination instead of varying these values.
                override fun getFiscalReceipts(
                    id: Int,
                    perPage: Int,
                    page: Int,
                    customerCardId: Int?,
                    fromDate: String?,
                    toDate: String?,
                ): MockRequestsResolver.SimpleCall<FrenchCertificationFiscalReceiptsResponse> =
                    MockRequestsResolver.SimpleCall(
                        response = if (listForPagination) {
                            // Each invocation asks the helper again, so every call gets a freshly
                            // built response rather than a shared instance.
                            MockedFiscalReceiptHelper.createFiscalReceiptCompactedListForPaginationResponse()
                        } else {
                            MockedFiscalReceiptHelper.createFiscalReceiptCompactedListResponse()
                        },
                        responseCode = if (withError) 400 else 200,
                    )

                // This override keeps the declared Call return type instead of Nothing, but it
                // still throws as soon as it is invoked.
                override fun getSettings(id: Int): Call<FrenchCertificationSettingsResponse> =
                    throw ShouldNotBeCalledException()

                override fun postFiscalReceipt(
                    id: Int,
                    fiscalReceiptUid: String,
                    frenchCertificationSendReceiptParams: FrenchCertificationSendReceiptParams,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun printFiscalReceipt(
                    id: Int,
                    fiscalReceiptUid: String,
                    frenchCertificationPrintReceiptParams: FrenchCertificationPrintReceiptParams,
                ): Nothing = throw ShouldNotBeCalledException()

                override fun cancelFiscalReceipt(
                    id: Int,
                    fiscalReceiptUid: String,
                    frenchCertificationCancelReceiptParams: FrenchCertificationCancelReceiptParams,
                ): Nothing = throw ShouldNotBeCalledException()
            }
        )
    }
}
