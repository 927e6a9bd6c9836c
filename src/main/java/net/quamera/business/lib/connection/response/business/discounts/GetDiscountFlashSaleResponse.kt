/*
 * Carries a flash sale discount setup: booking and promotion windows as strings, a duration, a
 * rate, the targeted service variant ids and a blast message or template. Four helpers each turn
 * one of the date strings into a Date through DateFormatUtils.getStringAsDateOnly.
 */
package net.quamera.business.lib.connection.response.business.discounts

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.Date

import net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Only bookingStart and bookingEnd are var, so just those two can be reassigned after parsing; the
 * Int fields default to 0.
 */
data class GetDiscountFlashSaleResponse(
        @SerializedName("booking_start")
        var bookingStart: String? = null,

        @SerializedName("booking_end")
        var bookingEnd: String? = null,

        @SerializedName("promotion_start")
        val promotionStart: String? = null,

        @SerializedName("promotion_end")
        val promotionEnd: String? = null,

        @SerializedName("promotion_duration")
        val promotionDuration: Int = 0,

        @SerializedName("discount_rate")
        val discountRate: Int = 0,

        @SerializedName("service_variant_ids")
        val serviceVariantsIds: ArrayList<Int>? = null,

        @SerializedName("blast_message")
        val blastMessage: String? = null,

        @SerializedName("blast_template")
        val blastTemplate: MessageBlastTemplateDetails? = null

) : BaseResponse() {

        /**
         * Each helper parses its string again on every call rather than caching, so a reassigned
         * bookingStart shows up on the next call, and the result may be null.
         */
        fun bookingStartAsDate(): Date? {
                return DateFormatUtils.getStringAsDateOnly(bookingStart)
        }

        fun bookingEndAsDate(): Date? {
                return DateFormatUtils.getStringAsDateOnly(bookingEnd)
        }

        fun promotionStartAsDate(): Date? {
                return DateFormatUtils.getStringAsDateOnly(promotionStart)
        }

        fun promotionEndAsDate(): Date? {
                return DateFormatUtils.getStringAsDateOnly(promotionEnd)
        }

}
