/*
 * Holds a summary tile's span, its per-payment-type totals and an overall total, plus a date range
 * kept as private strings. The two public Date properties parse those strings through
 * DateFormatUtils with the date-only format, so callers never handle the raw text.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.common.base.utils.DateFormatUtils

class TransactionSummaryTile(
    @SerializedName("span")
    val span: String? = null,

    @SerializedName("payment_types")
    val paymentTypes: List<ShortPosPaymentType>? = null,

    @SerializedName("total")
    val total: Double? = null,

    @SerializedName("date_till")
    private val dateTill: String? = null,

    @SerializedName("date_from")
    private val dateFrom: String? = null
) : Serializable {

    /**
     * Parsed again on each read; the result is not cached.
     */
    val dateTillAsDate: Date?
        get() = DateFormatUtils.formatAsDate(dateTill, DateFormatUtils.FORMAT_ONLY_DATE)

    /**
     * Uses the same format as dateTillAsDate, so both ends of the range are read the same way.
     */
    val dateFromAsDate: Date?
        get() = DateFormatUtils.formatAsDate(dateFrom, DateFormatUtils.FORMAT_ONLY_DATE)
}
