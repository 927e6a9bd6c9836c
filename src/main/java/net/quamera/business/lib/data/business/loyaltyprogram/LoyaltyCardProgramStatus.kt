/*
 * Two program states, kept as separate JSON names through @SerializedName and as a value string
 * for use in code.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName

enum class LoyaltyCardProgramStatus(val value: String) {
    @SerializedName("ENABLED")
    ENABLED("ENABLED"),

    @SerializedName("DISABLED")
    DISABLED("DISABLED")
}
