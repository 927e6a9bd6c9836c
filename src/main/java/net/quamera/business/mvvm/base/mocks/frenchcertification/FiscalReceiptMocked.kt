/*
 * Hands two fake request implementations, one for French certification and one for transaction
 * refunds, to a MockRequestsResolver, so code under test gets canned responses instead of network
 * calls. The withError flag is turned into each response code through HttpStatusUtils.getStatus,
 * except for printFiscalReceipt. Endpoints the flows under test are not meant to reach throw
 * ShouldNotBeCalledException, so an unexpected call fails at once. The optional
 * cancellationFiscalReceiptUid only reaches the detailed receipt that MockedFiscalReceiptHelper
 * builds.
 */
package net.quamera.business.mvvm.base.mocks.frenchcertification

import net.quamera.business.lib.connection.request.business.frenchcertification.FrenchCertificationRequest
import net.quamera.business.lib.connection.request.business.pos.RefundTransactionRequest
import net.quamera.business.lib.connection.request.business.pos.TransactionSummaryScope
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationSettingsResponse
import net.quamera.business.lib.connection.response.business.payments.RefundFeesResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptDetailedResponse
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptResponse
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationCancelReceiptParams
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationPrintReceiptParams
import net.quamera.business.lib.data.business.frenchcertification.FrenchCertificationSendReceiptParams
import net.quamera.business.lib.data.payments.RefundParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

import retrofit2.Call

/**
 * Mock methods regarding French Certification fiscal receipts.
 *
 */
object FiscalReceiptMocked {

    /**
     * Both anonymous objects capture cancellationFiscalReceiptUid and withError. Every response
     * they return reflects the values given at this call, whatever arguments the code under test
     * later passes.
     */
    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        cancellationFiscalReceiptUid: String? = null,
        withError: Boolean = false,
    ) {

        // The anonymous object holds no state, so its responses depend only on the captured
        // parameters.
        requestsResolver.mockRequest(
            object : FrenchCertificationRequest {
                // Declaring the return type as Nothing lets the override match the interface while
                // its body can only throw.
                override fun getTransactionsSummaryWithSpan(
                    businessId: Int,
                    scope: TransactionSummaryScope,
                    page: Int?,
                    perPage: Int?,
                    fromDate: String?,
                    toDate: String?,
                ): Nothing = throw ShouldNotBeCalledException()

                // The id and fiscalReceiptUid arguments are ignored. A new response is built on
                // each call from the captured cancellation uid, so passing null or a uid changes
                // only what that helper puts in the receipt.
                override fun getFiscalReceipt(
                    id: Int,
                    fiscalReceiptUid: String,
                ): MockRequestsResolver.SimpleCall<FiscalReceiptDetailedResponse> = MockRequestsResolver.SimpleCall(
                    response = MockedFiscalReceiptHelper.createFiscalReceiptDetailedResponse(cancellationFiscalReceiptUid),
                    responseCode = HttpStatusUtils.getStatus(withError),
                )

                override fun getFiscalReceipts(
                    id: Int,
                    perPage: Int,
                    page: Int,
                    customerCardId: Int?,
                    fromDate: String?,
                    toDate: String?,
                ): Nothing = throw ShouldNotBeCalledException()

                // Unlike its neighbours, this override keeps the declared Call type, but its body
                // still throws on every call.
                override fun getSettings(
                    id: Int,
                ): Call<FrenchCertificationSettingsResponse> = throw ShouldNotBeCalledException()

                // Sending a receipt returns an empty body. With withError set, the response code
                // comes from getStatus(true) instead of getStatus(false).
                override fun postFiscalReceipt(
                    id: Int,
                    fiscalReceiptUid: String,
                    frenchCertificationSendReceiptParams: FrenchCertificationSendReceiptParams,
                ): MockRequestsResolver.SimpleCall<EmptyResponse> = MockRequestsResolver.SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(withError),
                )

                // No responseCode is given here, so SimpleCall's default applies and withError has
                // no effect on printing.
                override fun printFiscalReceipt(
                    id: Int,
                    fiscalReceiptUid: String,
                    frenchCertificationPrintReceiptParams: FrenchCertificationPrintReceiptParams,
                ): MockRequestsResolver.SimpleCall<EmptyResponse> = MockRequestsResolver.SimpleCall(
                    response = EmptyResponse(),
                )

                // Each call returns the fixed uid "fiscal_receipt_uid" whatever receipt was asked
                // to be cancelled, so callers that read the uid always see that value.
                override fun cancelFiscalReceipt(
                    id: Int,
                    fiscalReceiptUid: String,
                    frenchCertificationCancelReceiptParams: FrenchCertificationCancelReceiptParams,
                ): MockRequestsResolver.SimpleCall<FiscalReceiptResponse> = MockRequestsResolver.SimpleCall(
                    response = FiscalReceiptResponse(uid = "fiscal_receipt_uid"),
                    responseCode = HttpStatusUtils.getStatus(withError),
                )
            },
        )

        // Registered in the same call as the certification mock, so both share one withError
        // setting.
        requestsResolver.mockRequest(
            object : RefundTransactionRequest {

                // The refund parameters and basket payment id are ignored. Only the status code
                // changes with withError.
                override fun post(
                    businessId: Int,
                    basketPaymentId: String,
                    refundParams: RefundParams,
                ): MockRequestsResolver.SimpleCall<EmptyResponse> = MockRequestsResolver.SimpleCall(
                    response = EmptyResponse(),
                    responseCode = HttpStatusUtils.getStatus(withError),
                )

                // The label is a preformatted string, returned as given.
                override fun getRefundFees(
                    businessId: Int,
                    basketPaymentId: String,
                ): MockRequestsResolver.SimpleCall<RefundFeesResponse> = MockRequestsResolver.SimpleCall(
                    response = RefundFeesResponse(
                        label = "$4.00 + 0.10%",
                    ),
                    responseCode = HttpStatusUtils.getStatus(withError),
                )
            }
        )
    }
}
