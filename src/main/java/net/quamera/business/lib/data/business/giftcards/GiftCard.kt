/*
 * Gift card data parsed from JSON, adding template, pricing, redemption history and service
 * details on top of Voucher; the class is open, so it can be extended further.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

open class GiftCard(

    @SerializedName("voucher_template")
    val voucherTemplate: VoucherTemplate? = null,

    @SerializedName("item_price")
    val itemPrice: Double? = null,

    @SerializedName("valid_from")
    var validFrom: String? = null,

    @SerializedName("redeem_history")
    val redeemHistory: List<GiftCardRedeem>? = null,

    @SerializedName("services")
    val services: MutableList<VoucherService>? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("redeemed_value")
    val redeemedValue: Double? = null


) : Voucher() {

    /**
     * Converts validFrom through DateFormatUtils using the date-only format and returns a nullable
     * Date.
     */
    fun getValidFromAsDate(): Date? {
        return DateFormatUtils.formatAsDate(validFrom, DateFormatUtils.FORMAT_ONLY_DATE)
    }

}
