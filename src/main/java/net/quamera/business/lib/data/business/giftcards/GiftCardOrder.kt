/*
 * A gift card order parsed from JSON, linking buyer, template and voucher, with its creation time
 * kept as a private string and exposed only through a parsed Date.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

data class GiftCardOrder(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("voucher_template")
    val voucherTemplateSimple: VoucherTemplateSimple? = null,

    @SerializedName("voucher")
    val voucherId: Int = 0,

    @SerializedName("created")
    private val created: String? = null,

    @SerializedName("buyer")
    val buyer: VoucherCustomer? = null,

    @SerializedName("friends_name")
    val friendsName: String? = null

) : Serializable {

    /**
     * Parses created with the same date-only format GiftCard uses for validFrom, on every call.
     */
    fun getCreatedAsDate(): Date? {
        return DateFormatUtils.formatAsDate(created, DateFormatUtils.FORMAT_ONLY_DATE)
    }

}
