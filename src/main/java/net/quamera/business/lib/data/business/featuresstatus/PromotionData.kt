/*
 * Adds promotion figures to FeatureData: how many promotion types, appointment count, revenue as
 * text and a private last-action date string.
 */
package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

open class PromotionData(

    @SerializedName("promotion_types_count")
    val promotionTypesCount: Int? = null,

    @SerializedName("appointments_count")
    val appointmentsCount: Int? = null,

    @SerializedName("estimated_revenue")
    val estimatedRevenue: String? = null,

    @SerializedName("last_action_date")
    private val lastActionDate: String? = null

) : FeatureData() {

    /**
     * Recomputed on each read through DateFormatUtils in the date-only format, the same parse
     * BoostSummary uses.
     */
    val lastActionAsDate: Date? get() =
        DateFormatUtils.formatAsDate(lastActionDate, DateFormatUtils.FORMAT_ONLY_DATE)
}
