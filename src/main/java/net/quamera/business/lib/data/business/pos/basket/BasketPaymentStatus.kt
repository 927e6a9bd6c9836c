/*
 * Lists the states a single basket payment can report. Gson matches each JSON string to a constant
 * through its @SerializedName, so the annotation text, not the constant name, must equal the wire
 * value.
 */
package net.quamera.business.lib.data.business.pos.basket

import com.google.gson.annotations.SerializedName

enum class BasketPaymentStatus {
    @SerializedName("pending")
    PENDING,

    @SerializedName("action_required")
    ACTION_REQUIRED,

    @SerializedName("success")
    SUCCESS,

    @SerializedName("failed")
    FAILED,

    @SerializedName("canceled")
    CANCELED,

    @SerializedName("sent_for_refund")
    SENT_FOR_REFUND,

    @SerializedName("refunded")
    REFUNDED,

    @SerializedName("chargeback")
    CHARGEBACK,

    @SerializedName("chargeback_reversed")
    CHARGEBACK_REVERSED,

    @SerializedName("second_chargeback")
    SECOND_CHARGEBACK,
}
