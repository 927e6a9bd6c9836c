/*
 * Maps the transaction_type strings in payout JSON to enum constants; Gson matches each constant
 * only by its annotated lowercase name.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName

enum class FastPayoutsStandardPayoutTransactionType {
    @SerializedName("charge")
    CHARGE,
    @SerializedName("refund")
    REFUND,
    @SerializedName("payment")
    PAYMENT,
    @SerializedName("payment_refund")
    PAYMENT_REFUND,
    @SerializedName("transfer")
    TRANSFER,
}
