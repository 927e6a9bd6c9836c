/*
 * Produces sample gift card data: lists of backgrounds, Voucher objects with filled-in defaults,
 * and a fake VouchersRequest registered on a MockRequestsResolver. Background ids come from a
 * counter held in this singleton object. Because of that, the ids from getGiftCardBackgrounds
 * depend on how many backgrounds earlier calls in the same process created. The mocked voucher
 * answers ignore paging, filter and search arguments.
 */
package net.quamera.business.mvvm.base.mocks.giftcards

import net.quamera.business.lib.connection.request.business.giftcards.VouchersRequest
import net.quamera.business.lib.connection.response.business.giftcards.VouchersResponse
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.business.giftcards.VoucherBackground
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer
import net.quamera.business.lib.data.business.giftcards.VoucherFilter
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall

object MockedGiftCardsHelper {

    const val GIFT_CARD_BACKGROUND_IMAGES_COUNT = 12
    const val GIFT_CARD_BACKGROUND_ID = 1000
    const val GIFT_CARD_BACKGROUND_IMAGE_URL = "gift card background image url"
    const val GIFT_CARD_ORDER_EXTERNAL_PAYMENT_DETAILS = "Gift Card external payment details"
    const val GIFT_CARD_ONLINE_PENDING_ORDERS_COUNT = 1
    const val GIFT_CARD_ONLINE_IN_PERSON_PURCHASE_METHOD_VALID_TILL = "2024-04-24"

    /**
     * Shared counter for generated background ids; it starts at 0, only grows and is never reset.
     */
    private var giftCardBackgroundId: Int = 0

    private const val VOUCHER_DEFAULT_NAME = "Package 1"
    private const val VOUCHER_DEFAULT_CODE = "PKG-001"
    private const val VOUCHER_DEFAULT_VALUE = 100.0
    private const val VOUCHER_DEFAULT_CURRENT_BALANCE = 100.0
    private const val VOUCHER_DEFAULT_VALID_TILL = "2025-12-31"
    private const val VOUCHER_DEFAULT_CUSTOMER_NAME = "John Smith"
    private const val VOUCHER_DEFAULT_TOTAL_SERVICES_INITIAL = 5
    private const val VOUCHER_DEFAULT_TOTAL_SERVICES_REMAINING = 3

    /**
     * The first entry always uses the fixed id and URL, and the other count - 1 entries take ids
     * from the counter and a URL suffixed with their index. For example, a first call with count 3
     * gives ids 1000, 0, 1 with URL suffixes none, 0, 1, and a later call with count 2 gives 1000,
     * 2. A count of 1 or less yields only the fixed entry.
     */
    fun getGiftCardBackgrounds(count: Int) = buildList {
        add(getGiftCardBackground())
        repeat(count - 1) {
            add(VoucherBackground(giftCardBackgroundId++, "$GIFT_CARD_BACKGROUND_IMAGE_URL $it"))
        }
    }

    private fun getGiftCardBackground() = VoucherBackground(GIFT_CARD_BACKGROUND_ID, GIFT_CARD_BACKGROUND_IMAGE_URL)

    /**
     * Every field has a default, so a caller overrides only what a case needs; pass customer =
     * null for a voucher without a customer.
     */
    fun createVoucher(
        name: String = VOUCHER_DEFAULT_NAME,
        code: String = VOUCHER_DEFAULT_CODE,
        value: Double = VOUCHER_DEFAULT_VALUE,
        currentBalance: Double = VOUCHER_DEFAULT_CURRENT_BALANCE,
        validTill: String = VOUCHER_DEFAULT_VALID_TILL,
        customer: VoucherCustomer? = VoucherCustomer(name = VOUCHER_DEFAULT_CUSTOMER_NAME),
        totalPackageServicesInitial: Int = VOUCHER_DEFAULT_TOTAL_SERVICES_INITIAL,
        totalPackageServicesRemaining: Int = VOUCHER_DEFAULT_TOTAL_SERVICES_REMAINING,
    ) = Voucher(
        value = value,
        name = name,
        code = code,
        currentBalance = currentBalance,
        validTill = validTill,
        customer = customer,
        totalPackageServicesInitial = totalPackageServicesInitial,
        totalPackageServicesRemaining = totalPackageServicesRemaining,
    )

    /**
     * Returns the resolver itself through apply so calls can be chained. count is reported apart
     * from the list, which lets the total differ from vouchers.size.
     */
    fun MockRequestsResolver.mockVouchersRequest(
        vouchers: List<Voucher> = emptyList(),
        vouchersForCustomer: List<Voucher> = vouchers,
        count: Int = vouchers.size,
    ) = apply {
        mockRequest(object : VouchersRequest {
            // Every type, filter, page and search text gets the same vouchers and count.
            override fun getVouchers(
                businessId: Int,
                voucherType: VoucherType,
                filter: VoucherFilter,
                page: Int,
                perPage: Int,
                text: String?,
            ) = SimpleCall(VouchersResponse(count = count, vouchers = vouchers))

            // Unlike getVouchers, this total is always vouchersForCustomer.size and ignores count;
            // customerId does not change the result.
            override fun getVouchersForCustomer(
                businessId: Int,
                voucherType: VoucherType,
                filter: VoucherFilter,
                page: Int,
                perPage: Int,
                customerId: Int,
            ) = SimpleCall(VouchersResponse(count = vouchersForCustomer.size, vouchers = vouchersForCustomer))
        })
    }

}
