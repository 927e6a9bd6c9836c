/*
 * Card brands, each bound to the exact brand string Gson reads from JSON.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName

enum class CreditCardsProvider {
    @SerializedName("American Express") AMERICAN_EXPRESS,
    @SerializedName("Diners Club") DINERS_CLUB,
    @SerializedName("Discover") DISCOVER,
    @SerializedName("JCB") JCB,
    @SerializedName("MasterCard") MASTERCARD,
    @SerializedName("UnionPay") UNIONPAY,
    @SerializedName("Visa") VISA,
    /**
     * Only the exact text "Unknown" lands here. Gson turns any other unmatched brand into null.
     */
    @SerializedName("Unknown") UNKNOWN
}
