/*
 * Lifecycle states of a customer's loyalty card; @SerializedName sets the JSON text Gson reads and
 * writes, and value repeats that same text for use in code.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName

enum class LoyaltyCardStatus(val value: String) {
    @SerializedName("ACTIVATED")
    ACTIVATED("ACTIVATED"),

    @SerializedName("COMPLETED")
    COMPLETED("COMPLETED"),

    @SerializedName("REDEEMED")
    REDEEMED("REDEEMED"),

    @SerializedName("EXPIRED")
    EXPIRED("EXPIRED"),

    @SerializedName("INACTIVE")
    INACTIVE("INACTIVE")
}
