/*
 * Lists the statuses a transaction can report in short form, each bound to its lowercase JSON
 * string. Gson's enum handling yields null for a string not listed here, so callers should expect
 * a null status.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PosShortTransactionStatusType : Serializable {
    @SerializedName("failed")
    FAILED,

    @SerializedName("archived")
    ARCHIVED,

    @SerializedName("chargeback")
    CHARGEBACK,

    @SerializedName("success")
    SUCCESS,

    @SerializedName("canceled")
    CANCELED,

    @SerializedName("refunded")
    REFUNDED,

    @SerializedName("in_progress")
    IN_PROGRESS,

    @SerializedName("call_for_payment")
    CALL_FOR_PAYMENT,

    @SerializedName("sent_for_refund")
    SENT_FOR_REFUND,

    @SerializedName("authorized")
    AUTHORIZED,

    @SerializedName("second_chargeback")
    SECOND_CHARGEBACK,

    @SerializedName("chargeback_reversed")
    CHARGEBACK_REVERSED,
}
