/*
 * Represents a transaction receipt read from JSON and adds derived views over its raw fields.
 * These are a parsed creation date, a status label chosen by the short status, and the first
 * refunded payment row.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.common.base.utils.DateFormatUtils

class PosTransactionReceipt constructor(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("status_type") val statusType: PosTransactionStatusType? = null,
    @SerializedName("created") private val created: String? = null,
    @SerializedName("receipt_number") val receiptNumber: String? = null,
    @SerializedName("payment_type") val paymentType: PosPaymentType? = null,
    @SerializedName("card_type") val cardType: PosCardType? = null,
    @SerializedName("payment_rows") val paymentRows: List<PosPaymentRow>? = null,
    @SerializedName("short_status") val shortStatus: PosShortTransactionStatusType? = null,
    @SerializedName("short_status_description") val shortStatusDescription: String? = null,
    @SerializedName("short_status_label") val shortStatusLabel: String? = null,
    @SerializedName("total") val total: String? = null,
    @SerializedName("remaining") val remaining: String? = null,
    @SerializedName("note") val note: PosTransactionReceiptNote? = null,
    @SerializedName("already_paid") val alreadyPaid: String? = null
) : Serializable {
    /**
     * Parsed from the raw created string on every access rather than cached.
     */
    val createdAsDate: Date?
        get() = DateFormatUtils.formatAsDate(created)

    /**
     * An AUTHORIZED short status shows shortStatusDescription. Any other status, including null,
     * shows shortStatusLabel.
     */
    fun getStatusLabel(): String? {
        return if (shortStatus == PosShortTransactionStatusType.AUTHORIZED) {
            shortStatusDescription
        } else {
            shortStatusLabel
        }
    }

    /**
     * Scans paymentRows in order and returns the first REFUNDED row, or null when the list is null
     * or no row matches. With three rows where the second and third are refunded, the second is
     * returned.
     */
    val refundedPaymentRow: PosPaymentRow? get() {
        paymentRows?.let {
            for (paymentRow in it) {
                if (paymentRow.status == PosTransactionStatusType.REFUNDED) {
                    return paymentRow
                }
            }
        }
        return null
    }
}
