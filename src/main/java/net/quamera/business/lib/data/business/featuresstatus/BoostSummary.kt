/*
 * Extends FeatureData with Boost figures: appointment count, revenue as text, an auto-suspension
 * flag, and optional ban and warning objects. Gson fills the inherited status, label, date and
 * color fields from the same JSON object.
 */
package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

open class BoostSummary(

    @SerializedName("last_action_date")
    private val lastActionDate: String? = null,

    @SerializedName("appointments_count")
    val appointmentsCount: Int? = null,

    @SerializedName("estimated_revenue")
    val estimatedRevenue: String? = null,

    @SerializedName("auto_suspension")
    val autoSuspension: Boolean = false,

    @SerializedName("ban")
    val ban: BoostBan? = null,

    @SerializedName("warning")
    val warning: BoostWarning? = null,

    ) : FeatureData() {

    /**
     * A get() accessor, so the private string is parsed again on each read.
     */
    val lastActionAsDate: Date? get() =
        DateFormatUtils.formatAsDate(lastActionDate, DateFormatUtils.FORMAT_ONLY_DATE)
}
