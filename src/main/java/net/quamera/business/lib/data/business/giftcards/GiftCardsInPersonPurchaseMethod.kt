package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

class GiftCardsInPersonPurchaseMethod(
    @SerializedName("active") val active: Boolean = false,
    @SerializedName("valid_till") private val validTill: String? = null
) : Serializable {
    /**
     * Parsed from validTill on every read rather than cached, using the date-only format. Null
     * when valid_till is missing or unparsable.
     */
    val validTillAsDate: Date?
        get() = DateFormatUtils.formatAsDate(validTill, DateFormatUtils.FORMAT_ONLY_DATE)
}
