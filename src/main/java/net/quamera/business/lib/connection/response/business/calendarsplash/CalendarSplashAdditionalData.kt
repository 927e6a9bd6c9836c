/*
 * Holds optional figures and texts that accompany a calendar splash, which Gson reads from
 * snake_case keys. The due date is kept as raw text and parsed only when asked for.
 */
package net.quamera.business.lib.connection.response.business.calendarsplash

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

data class CalendarSplashAdditionalData(

    @SerializedName("average_monthly_lost_money")
    val averageMonthlyLostMoney: Double? = null,

    @SerializedName("average_monthly_no_show_visits")
    val averageMonthlyNoShowVisits: Int? = null,

    @SerializedName("current_prepayment_level")
    val currentPrepaymentLevel: Int? = null,

    @SerializedName("suggested_prepayment_level")
    val suggestedPrepaymentLevel: Int? = null,

    @SerializedName("due_date")
    private val dueDate: String? = null,

    @SerializedName("boost_terms")
    val boostTerms: String? = null,

    @SerializedName("header")
    val header: String? = null,

    @SerializedName("paragraph")
    val paragraph: String? = null,

    @SerializedName("button_label")
    val buttonLabel: String? = null,

    @SerializedName("boost_warning_type")
    val boostWarningType: String? = null

) : Serializable {
    /**
     * Parses the private raw due_date string with the date-only format on every read, so nothing
     * is cached. What a null or unparsable string yields is left to DateFormatUtils.formatAsDate.
     */
    val dueDateAsDate: Date? get() = DateFormatUtils.formatAsDate(dueDate, DateFormatUtils.FORMAT_ONLY_DATE)
}
