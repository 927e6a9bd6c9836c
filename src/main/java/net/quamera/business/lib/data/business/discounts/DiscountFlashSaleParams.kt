/*
 * Carries flash sale settings under their JSON key names. The booking and promotion dates stay as
 * strings, and each read of a computed property parses them into a Date.
 */
package net.quamera.business.lib.data.business.discounts

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.utils.DateFormatUtils

/**
 * discountRate is the only non-nullable field, so it always holds a number, which is 0 if Gson
 * finds no value.
 */
data class DiscountFlashSaleParams(@SerializedName("booking_start") var bookingStartDate: String?,
                         @SerializedName("booking_end") var bookingEndDate: String?,
                         @SerializedName("promotion_duration") var promotionDuration: Int?,
                         @SerializedName("service_variant_ids") var serviceVariantIds: List<Int>?,
                         @SerializedName("discount_rate") var discountRate: Int,
                         @SerializedName("promotion_end") var promotionEnd: String?) : Serializable {


    /**
     * Parsed again on every access and never cached, so a change to promotionEnd shows up at once.
     */
    val promotionEndAsDate: Date? get() = DateFormatUtils.getStringAsDateOnly(promotionEnd)
    val bookingStartDateAsDate: Date? get() = DateFormatUtils.getStringAsDateOnly(bookingStartDate)
    val bookingEndDateAsDate: Date? get() = DateFormatUtils.getStringAsDateOnly(bookingEndDate)

}
