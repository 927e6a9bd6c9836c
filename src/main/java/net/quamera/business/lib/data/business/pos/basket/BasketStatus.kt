/*
 * Holds the same status set as BasketPaymentStatus for a whole basket, and each constant also
 * carries its wire string so that its text output matches the JSON form.
 */
package net.quamera.business.lib.data.business.pos.basket

import com.google.gson.annotations.SerializedName

enum class BasketStatus(private val value: String) {
    @SerializedName("pending")
    PENDING("pending"),

    @SerializedName("action_required")
    ACTION_REQUIRED("action_required"),

    @SerializedName("success")
    SUCCESS("success"),

    @SerializedName("failed")
    FAILED("failed"),

    @SerializedName("canceled")
    CANCELED("canceled"),

    @SerializedName("sent_for_refund")
    SENT_FOR_REFUND("sent_for_refund"),

    @SerializedName("refunded")
    REFUNDED("refunded"),

    @SerializedName("chargeback")
    CHARGEBACK("chargeback"),

    @SerializedName("chargeback_reversed")
    CHARGEBACK_REVERSED("chargeback_reversed"),

    @SerializedName("second_chargeback")
    SECOND_CHARGEBACK("second_chargeback"),
    ;

    /**
     * Returns the stored wire string, so a constant used in a string template prints
     * chargeback_reversed rather than CHARGEBACK_REVERSED.
     */
    override fun toString(): String {
        return value
    }
}
