/*
 * Lists the ways a loyalty card can expire. Gson maps each constant by its own name, and toString
 * returns that same name as the wire value.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName

enum class LoyaltyCardExpirationMode(val value: String) {
    @SerializedName("NEVER")
    NEVER("NEVER"),

    @SerializedName("FOR_CARD_ISSUE")
    FOR_CARD_ISSUE("FOR_CARD_ISSUE"),

    @SerializedName("FROM_LAST_APPOINTMENT")
    FROM_LAST_APPOINTMENT("FROM_LAST_APPOINTMENT"),

    @SerializedName("DATE")
    DATE("DATE");

    override fun toString() = value
}
