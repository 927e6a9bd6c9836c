/*
 * Supplies fixed voucher, service and POS-transaction data for voucher details tests, and installs
 * fake transaction requests on a MockRequestsResolver. The builders here feed default arguments to
 * one another and to the request fakes, so tests can check results against the constants. The
 * first request fake counts dry runs across both postDryRun and putDryRun. The first dry run
 * answers with the service list, every later one with the redeem transaction, and put answers with
 * the save transaction. The count belongs to each call of mockPosTransactionRequest, so a new call
 * starts again at the first dry run.
 */
package net.quamera.business.mvvm.base.mocks.pos

import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer
import net.quamera.business.lib.data.business.giftcards.VoucherService
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.base.mocks.giftcards.MockedGiftCardsHelper
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.vouchers.VoucherDetailsViewModel
import net.quamera.common.base.exceptions.ShouldNotBeCalledException
import retrofit2.Call

object VoucherDetailsMocked {

    const val VOUCHER_ID = 42
    const val VOUCHER_CODE = "SUMMER-42"
    const val VOUCHER_NAME = "Summer Package"
    const val VOUCHER_VALID_TILL = "2025-12-31"
    const val VOUCHER_CUSTOMER_FULL_NAME = "Jane Doe"
    /**
     * With the remaining total of 3 below, the default voucher has 2 of its 5 package services
     * already used.
     */
    const val VOUCHER_TOTAL_INITIAL = 5
    const val VOUCHER_TOTAL_REMAINING = 3

    const val SERVICE_1_ID = 101
    const val SERVICE_1_NAME = "Haircut"
    const val SERVICE_2_ID = 102
    const val SERVICE_2_NAME = "Shampoo"

    const val SAVED_TRANSACTION_ID = 200

    // region Voucher

    fun getVoucher(
        id: Int = VOUCHER_ID,
        name: String? = VOUCHER_NAME,
        code: String? = VOUCHER_CODE,
        validTill: String? = VOUCHER_VALID_TILL,
        customerFullName: String? = VOUCHER_CUSTOMER_FULL_NAME,
        totalInitial: Int = VOUCHER_TOTAL_INITIAL,
        totalRemaining: Int = VOUCHER_TOTAL_REMAINING,
    ): Voucher {
        return Voucher(
            id = id,
            name = name,
            code = code,
            customer = customerFullName?.let {
                // A null customer name gives a voucher with no customer at all, not a customer
                // with no name.
                VoucherCustomer(name = it)
            },
            totalPackageServicesInitial = totalInitial,
            totalPackageServicesRemaining = totalRemaining,
            validTill = validTill,
        )
    }

    fun getServices(): List<VoucherService> {
        return listOf(
            VoucherService(id = SERVICE_1_ID, name = SERVICE_1_NAME),
            VoucherService(id = SERVICE_2_ID, name = SERVICE_2_NAME),
        )
    }

    /**
     * Holds the same first entry as getServices, for cases that need exactly one service.
     */
    fun getSingleService(): List<VoucherService> {
        return listOf(VoucherService(id = SERVICE_1_ID, name = SERVICE_1_NAME))
    }

    // endregion

    // region Transactions

    fun getRedeemTransactionWithSplitPayment(): PosTransaction {
        // This differs from the variant below only in its split payment remainder (50.0 here, 0.0
        // there). Both use SAVED_TRANSACTION_ID, the same id as the default save response.
        return PosTransaction(
            id = SAVED_TRANSACTION_ID,
            splitPaymentRemainingUnformatted = 50.0,
        )
    }

    fun getRedeemTransactionNoSplitPayment(): PosTransaction {
        return PosTransaction(
            id = SAVED_TRANSACTION_ID,
            splitPaymentRemainingUnformatted = 0.0,
        )
    }

    // endregion

    // region Entry data object

    fun getEntryDataObject(
        voucher: Voucher = MockedGiftCardsHelper.createVoucher(),
        transactionId: Int? = 1,
        transactionParams: PosTransactionParams = PosTransactionParams(),
    ): VoucherDetailsViewModel.EntryDataObject {
        // The default voucher comes from MockedGiftCardsHelper, not from getVoucher, so its values
        // need not match the constants above. transactionId defaults to 1 and may be passed as
        // null.
        return VoucherDetailsViewModel.EntryDataObject(
            voucher = voucher,
            transactionId = transactionId,
            transactionParams = transactionParams,
        )
    }

    // endregion

    // region Request mocks

    fun MockRequestsResolver.mockPosTransactionRequest(
        initialDryRunServices: List<VoucherService> = getServices(),
        initialDryRunIsError: Boolean = false,
        redeemDryRunTransaction: PosTransaction? = null,
        redeemDryRunIsError: Boolean = false,
        saveTransaction: PosTransaction? = PosTransaction(id = SAVED_TRANSACTION_ID),
        saveIsError: Boolean = false,
    ) {
        // postDryRun and putDryRun share this counter and increment it before each use, so the
        // first dry run of either kind sees 1.
        var dryRunCallCount = 0
        val requestMock = object : PosTransactionRequest {
            // get and post throw, so any flow that reaches them fails the test.
            override fun get(businessId: Int, transactionId: Int): Nothing = throw ShouldNotBeCalledException()

            override fun post(
                businessId: Int,
                transactionParams: PosTransactionParams,
                nethoneAttemptReference: String?,
            ): Nothing = throw ShouldNotBeCalledException()

            override fun postDryRun(
                businessId: Int,
                transactionParams: PosTransactionParams,
            ): Call<PosTransactionResponse> {
                return buildDryRunCall(
                    dryRunCallCount = ++dryRunCallCount,
                    initialDryRunServices = initialDryRunServices,
                    initialDryRunIsError = initialDryRunIsError,
                    redeemDryRunTransaction = redeemDryRunTransaction,
                    redeemDryRunIsError = redeemDryRunIsError,
                )
            }

            override fun put(
                businessId: Int,
                transactionId: Int,
                transactionParams: PosTransactionParams,
                nethoneAttemptReference: String?,
            ): MockRequestsResolver.SimpleCall<PosTransactionResponse> {
                // The response code depends only on saveIsError. A null saveTransaction still
                // produces a response, one that wraps a null transaction.
                val response = PosTransactionResponse(saveTransaction)
                return MockRequestsResolver.SimpleCall(
                    response = response,
                    responseCode = HttpStatusUtils.getStatus(saveIsError),
                )
            }

            override fun putDryRun(
                businessId: Int,
                transactionId: Int,
                transactionParams: PosTransactionParams,
            ): Call<PosTransactionResponse> {
                return buildDryRunCall(
                    dryRunCallCount = ++dryRunCallCount,
                    initialDryRunServices = initialDryRunServices,
                    initialDryRunIsError = initialDryRunIsError,
                    redeemDryRunTransaction = redeemDryRunTransaction,
                    redeemDryRunIsError = redeemDryRunIsError,
                )
            }
        }
        mockRequest(requestMock)
    }

    /**
     * Builds the appropriate dry-run [Call] based on which invocation number it is.
     */
    private fun buildDryRunCall(
        dryRunCallCount: Int,
        initialDryRunServices: List<VoucherService>,
        initialDryRunIsError: Boolean,
        redeemDryRunTransaction: PosTransaction?,
        redeemDryRunIsError: Boolean,
    ): Call<PosTransactionResponse> {
        // For example, postDryRun followed by two putDryRun calls gives counts 1, 2 and 3. The
        // first returns the services, and the second and third return the redeem transaction,
        // which is null by default.
        return if (dryRunCallCount == 1) {
            // First dry run returns the services list
            val response = PosTransactionResponse(
                PosTransaction(voucherServices = initialDryRunServices)
            )
            // Each branch takes its response code from its own error flag, so the services step
            // and the redeem step can fail independently.
            MockRequestsResolver.SimpleCall(response = response, responseCode = HttpStatusUtils.getStatus(initialDryRunIsError))
        } else {
            // Later dry runs return the redeem transaction
            val response = PosTransactionResponse(redeemDryRunTransaction)
            MockRequestsResolver.SimpleCall(response = response, responseCode = HttpStatusUtils.getStatus(redeemDryRunIsError))
        }
    }

    /**
     * This overload takes only a service list. It copies MockedTransactionHelper's default
     * transaction with its voucherServices replaced, then returns whatever mockTransactionRequests
     * returns, without using the counting fake above.
     */
    fun MockRequestsResolver.mockPosTransactionRequest(
        services: List<VoucherService> = getServices(),
    ): MockRequestsResolver {
        return with(MockedTransactionHelper) {
            mockTransactionRequests(
                MockedTransactionHelper.createTransaction().copy(
                    voucherServices = services
                ),
            )
        }
    }

    // endregion
}
