/*
 * Wallet transaction kinds, each mapped by Gson from its JSON name and linked through flowType to
 * one QuameraWalletTransactionFlowType. Only INFLOW and OUTFLOW occur here, and no type carries
 * ALL. The value field repeats the SerializedName string, so what toString() prints matches what
 * Gson reads.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName

/**
 * toString() gives the wire name, which the types query value joins. flowType tells whether the
 * money comes in or goes out.
 */
enum class QuameraWalletTransactionType(private val value: String, val flowType: QuameraWalletTransactionFlowType) {
    /**
     * The first eight types, prepayment through quamera_pay, bring money in (INFLOW).
     */
    @SerializedName("prepayment")
    PREPAYMENT("prepayment", QuameraWalletTransactionFlowType.INFLOW),
    @SerializedName("tap_to_pay")
    TAP_TO_PAY("tap_to_pay", QuameraWalletTransactionFlowType.INFLOW),
    @SerializedName("terminal")
    TERMINAL("terminal", QuameraWalletTransactionFlowType.INFLOW),
    @SerializedName("cancellation_fee")
    CANCELLATION_FEE("cancellation_fee", QuameraWalletTransactionFlowType.INFLOW),
    @SerializedName("quamera_gift_card")
    QUAMERA_GIFT_CARD("quamera_gift_card", QuameraWalletTransactionFlowType.INFLOW),
    @SerializedName("gift_card_purchase")
    GIFT_CARD_PURCHASE("gift_card_purchase", QuameraWalletTransactionFlowType.INFLOW),
    @SerializedName("pay_by_app")
    PAY_BY_APP("pay_by_app", QuameraWalletTransactionFlowType.INFLOW),
    @SerializedName("quamera_pay")
    QUAMERA_PAY("quamera_pay", QuameraWalletTransactionFlowType.INFLOW),
    /**
     * The last five, the chargebacks, refunds and fees, take money out (OUTFLOW).
     */
    @SerializedName("chargeback_fee")
    CHARGEBACK_FEE("chargeback_fee", QuameraWalletTransactionFlowType.OUTFLOW),
    @SerializedName("chargeback")
    CHARGEBACK("chargeback", QuameraWalletTransactionFlowType.OUTFLOW),
    @SerializedName("refund")
    REFUND("refund", QuameraWalletTransactionFlowType.OUTFLOW),
    @SerializedName("refund_fee")
    REFUND_FEE("refund_fee", QuameraWalletTransactionFlowType.OUTFLOW),
    @SerializedName("quamera_fee")
    QUAMERA_FEE("quamera_fee", QuameraWalletTransactionFlowType.OUTFLOW);

    /**
     * Because this returns value, a new constant needs the same string in both its SerializedName
     * and its value, or the printed and parsed names differ.
     */
    override fun toString(): String = value
}
