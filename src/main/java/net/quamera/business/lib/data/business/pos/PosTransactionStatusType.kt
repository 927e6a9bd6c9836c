/*
 * Lists the statuses a transaction can have. Each constant carries its wire string twice: Gson
 * maps JSON through SerializedName, and toString returns the same text from value. Any string
 * built from a constant therefore holds the wire text, not the Kotlin name.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The constant name and wire text can differ: CANCELLED reads and prints as "canceled".
 */
enum class PosTransactionStatusType(private val value: String) : Serializable {

    @SerializedName("all")
    ALL("all"),

    @SerializedName("call_for_payment")
    CALL_FOR_PAYMENT("call_for_payment"),

    @SerializedName("canceled")
    CANCELLED("canceled"),

    @SerializedName("awaiting")
    AWAITING("awaiting"),

    @SerializedName("success")
    SUCCESS("success"),

    @SerializedName("failed")
    FAILED("failed"),

    @SerializedName("authorized")
    AUTHORIZED("authorized"),

    @SerializedName("charged")
    CHARGED("charged"),

    @SerializedName("archived")
    ARCHIVED("archived"),

    @SerializedName("pending")
    PENDING("pending"),

    @SerializedName("prepayment")
    PREPAYMENT("prepayment"),

    @SerializedName("refunded")
    REFUNDED("refunded"),

    @SerializedName("sent_for_refund")
    SENT_FOR_REFUND("sent_for_refund"),

    @SerializedName("chargeback")
    CHARGEBACK("chargeback"),

    @SerializedName("second_chargeback")
    SECOND_CHARGEBACK("second_chargeback"),

    @SerializedName("chargeback_reversed")
    CHARGEBACK_REVERSED("chargeback_reversed"),

    @SerializedName("partial_settlement")
    PARTIAL_SETTLEMENT("partial_settlement"),

    @SerializedName("nav_canceled")
    NAV_CANCELED("nav_canceled"),

    @SerializedName("nav_issued")
    NAV_ISSUED("nav_issued"),

    @SerializedName("to_be_charged")
    TO_BE_CHARGED("to_be_charged"),

    @SerializedName("nav_unfinished")
    NAV_UNFINISHED("nav_unfinished"),

    @SerializedName("nav_finished")
    NAV_FINISHED("nav_finished"),

    @SerializedName("quamera_gift_card")
    QUAMERA_GIFT_CARD("quamera_gift_card");

    /**
     * Returns the wire string, so CALL_FOR_PAYMENT prints "call_for_payment". Code that needs the
     * constant identifier, such as a lookup through valueOf, must use name rather than toString.
     */
    override fun toString() = value

}
