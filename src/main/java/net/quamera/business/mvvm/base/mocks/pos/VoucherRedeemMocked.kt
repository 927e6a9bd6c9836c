/*
 * Supplies fixed test data and stubbed voucher requests for exercising VoucherRedeemViewModel.
 * Three MockRequestsResolver extensions register a VouchersRequest through mockRequest. Each stub
 * answers both getVouchers and getVouchersForCustomer with a canned VouchersResponse, and picks
 * its status from a flag, the page number or the search text. The voucher and transaction
 * factories build new objects from the shared constants on every call. getEntryDataObject wraps
 * one of those transactions, and a test overrides only the argument it needs.
 */
package net.quamera.business.mvvm.base.mocks.pos

import net.quamera.business.lib.connection.request.business.giftcards.VouchersRequest
import net.quamera.business.lib.connection.response.business.giftcards.VouchersResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.business.giftcards.VoucherFilter
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.pos.VoucherRedeemViewModel

object VoucherRedeemMocked {

    /**
     * getVoucher1 and the customer transactions use these values, so assertions can compare
     * against the same values the stubs return.
     */
    const val VOUCHER_1_ID = 101
    const val VOUCHER_1_NAME = "Summer Package"
    const val VOUCHER_1_CODE = "SUMMER-101"
    const val CUSTOMER_FULL_NAME = "John Doe"
    const val CUSTOMER_PHONE = "+1234567890"

    /**
     * The transactionId default of 1 equals the id of every transaction built below. Because it is
     * nullable, a test can also pass null.
     */
    fun getEntryDataObject(
        transaction: PosTransaction = getTransactionWithoutCustomer(),
        transactionId: Int? = 1,
        transactionParams: PosTransactionParams = PosTransactionParams(),
        voucherType: VoucherType = VoucherType.PACKAGE,
    ) = VoucherRedeemViewModel.EntryDataObject(
        transaction = transaction,
        transactionId = transactionId,
        transactionParams = transactionParams,
        voucherType = voucherType,
    )

    /**
     * count defaults to the list size, but a test can set it higher. For example, two vouchers
     * with count 10 produce a response that reports 10 while holding 2. isError goes through
     * HttpStatusUtils.getStatus to choose the status.
     */
    fun MockRequestsResolver.mockVouchersRequest(
        vouchers: List<Voucher> = emptyList(),
        count: Int = vouchers.size,
        isError: Boolean = false,
    ) {
        // Both overrides ignore every argument, so each page, search text and customerId gets the
        // same list and status.
        mockRequest(object : VouchersRequest {
            override fun getVouchers(
                businessId: Int,
                voucherType: VoucherType,
                filter: VoucherFilter,
                page: Int,
                perPage: Int,
                text: String?,
            ): MockRequestsResolver.SimpleCall<VouchersResponse> {
                return MockRequestsResolver.SimpleCall(
                    VouchersResponse(count = count, vouchers = vouchers),
                    HttpStatusUtils.getStatus(isError),
                )
            }

            override fun getVouchersForCustomer(
                businessId: Int,
                voucherType: VoucherType,
                filter: VoucherFilter,
                page: Int,
                perPage: Int,
                customerId: Int,
            ): MockRequestsResolver.SimpleCall<VouchersResponse> {
                return MockRequestsResolver.SimpleCall(
                    VouchersResponse(count = count, vouchers = vouchers),
                    HttpStatusUtils.getStatus(isError),
                )
            }
        })
    }

    /**
     * totalCount is reported on every page. For example, 20 vouchers on page 1, 5 on page 2 and
     * totalCount 25 describe two full fetches. page2IsError lets the second fetch fail after the
     * first succeeded.
     */
    fun MockRequestsResolver.mockVouchersRequestWithPagedResponse(
        page1Vouchers: List<Voucher>,
        totalCount: Int,
        page2Vouchers: List<Voucher> = emptyList(),
        page2IsError: Boolean = false,
    ) {
        mockRequest(object : VouchersRequest {
            override fun getVouchers(
                businessId: Int,
                voucherType: VoucherType,
                filter: VoucherFilter,
                page: Int,
                perPage: Int,
                text: String?,
            ): MockRequestsResolver.SimpleCall<VouchersResponse> {
                // Only page 1 takes this branch. It passes no status, so SimpleCall's default
                // applies and page 1 can never be made to fail.
                return if (page == 1) {
                    MockRequestsResolver.SimpleCall(
                        VouchersResponse(count = totalCount, vouchers = page1Vouchers),
                    )
                } else {
                    MockRequestsResolver.SimpleCall(
                        VouchersResponse(count = totalCount, vouchers = page2Vouchers),
                        HttpStatusUtils.getStatus(page2IsError),
                    )
                }
            }

            // The customer path has no paging split. Every page returns page1Vouchers and never
            // errors.
            override fun getVouchersForCustomer(
                businessId: Int,
                voucherType: VoucherType,
                filter: VoucherFilter,
                page: Int,
                perPage: Int,
                customerId: Int,
            ): MockRequestsResolver.SimpleCall<VouchersResponse> {
                return MockRequestsResolver.SimpleCall(
                    VouchersResponse(count = totalCount, vouchers = page1Vouchers),
                )
            }
        })
    }

    /**
     * Lets a test keep the initial listing working while a search fails. getVouchers with a null
     * text returns 200 and an empty list.
     */
    fun MockRequestsResolver.mockVouchersRequestWithErrorOnSearch() {
        mockRequest(object : VouchersRequest {
            override fun getVouchers(
                businessId: Int,
                voucherType: VoucherType,
                filter: VoucherFilter,
                page: Int,
                perPage: Int,
                text: String?,
            ): MockRequestsResolver.SimpleCall<VouchersResponse> {
                // Only requests with a search text fail
                return MockRequestsResolver.SimpleCall(
                    VouchersResponse(count = 0, vouchers = emptyList()),
                    if (text != null) 400 else 200,
                )
            }

            // Customer lookups always succeed here with an empty list, whatever the search text.
            override fun getVouchersForCustomer(
                businessId: Int,
                voucherType: VoucherType,
                filter: VoucherFilter,
                page: Int,
                perPage: Int,
                customerId: Int,
            ): MockRequestsResolver.SimpleCall<VouchersResponse> {
                return MockRequestsResolver.SimpleCall(
                    VouchersResponse(count = 0, vouchers = emptyList()),
                )
            }
        })
    }

    /**
     * Ids 101 and 102 keep the two vouchers distinct when a test checks which one was chosen or
     * listed.
     */
    fun getVoucher1(): Voucher {
        return Voucher(
            id = VOUCHER_1_ID,
            name = VOUCHER_1_NAME,
            code = VOUCHER_1_CODE,
        )
    }

    fun getVoucher2(): Voucher {
        return Voucher(
            id = 102,
            name = "Winter Special",
            code = "WINTER-102",
        )
    }

    /**
     * The default transaction for getEntryDataObject has null customerInfo, so no customer name or
     * phone is available.
     */
    fun getTransactionWithoutCustomer(): PosTransaction {
        return PosTransaction(
            id = 1,
            customerInfo = null,
        )
    }

    /**
     * Both customer transactions use id 1 for the transaction and the customer. They differ only
     * in whether fullName is set.
     */
    fun getTransactionWithFullName(): PosTransaction {
        return PosTransaction(
            id = 1,
            customerInfo = PosCustomerInfo(
                id = 1,
                fullName = CUSTOMER_FULL_NAME,
                phone = CUSTOMER_PHONE,
            ),
        )
    }

    /**
     * fullName is null and phone is present, which covers the case where only the phone is
     * available.
     */
    fun getTransactionWithPhoneOnly(): PosTransaction {
        return PosTransaction(
            id = 1,
            customerInfo = PosCustomerInfo(
                id = 1,
                fullName = null,
                phone = CUSTOMER_PHONE,
            ),
        )
    }
}
