/*
 * Sends a vouchers response to the customer view that matches the voucher type. It first marks
 * that type's first page as loaded, then passes the vouchers along with the response's total
 * count.
 */
package net.quamera.business.activities.customers

import net.quamera.business.lib.connection.response.business.giftcards.VouchersResponse
import net.quamera.business.lib.data.business.giftcards.VoucherType

internal class CustomerVouchersResponseHandler(
    private val type: VoucherType,
    private val activity: CustomerDetailsActivity
) : (VouchersResponse) -> Unit {
    override fun invoke(response: VouchersResponse) {
        // A null voucher list leaves both the view and its first-page-loaded flag unchanged.
        response.vouchers?.let {
            when (type) {
                VoucherType.GIFT_CARD -> {
                    activity.firstGiftCardsPageLoaded = true
                    activity.customerGiftCardsView.assign(it, response.count)
                }
                VoucherType.PACKAGE -> {
                    activity.firstPackagesPageLoaded = true
                    activity.customerPackagesView.assign(it, response.count)
                }
                VoucherType.MEMBERSHIP -> {
                    activity.firstMembershipsPageLoaded = true
                    activity.customerMembershipsView.assign(it, response.count)
                }
            }
        }
    }
}
