/*
 * Kinds of entries in a loyalty history list; each constant's @SerializedName sets its JSON text,
 * and value holds that same text for comparisons in code.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName

enum class LoyaltyHistoryItemType(val value: String) {
    @SerializedName("APPOINTMENT")
    APPOINTMENT("APPOINTMENT"),

    @SerializedName("CHANGE")
    CHANGE("CHANGE"),

    @SerializedName("REDEEMED")
    REDEEMED("REDEEMED"),

    @SerializedName("COMPLETED")
    COMPLETED("COMPLETED"),

    @SerializedName("CARD_ISSUE")
    CARD_ISSUE("CARD_ISSUE"),

    @SerializedName("TRANSACTION")
    TRANSACTION("TRANSACTION")
}
