/*
 * Lists the financial center button kinds; Gson maps each JSON string, such as tap_to_pay, to its
 * constant.
 */
package net.quamera.business.lib.data.financialcenter

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class FinancialCenterActionButtonType: Serializable {
    @SerializedName("fast_payout")
    FAST_PAYOUT,
    @SerializedName("no_show_protection")
    NO_SHOW_PROTECTION,
    @SerializedName("tap_to_pay")
    TAP_TO_PAY,
    @SerializedName("quamera_gift_cards")
    QUAMERA_GIFT_CARDS
}
