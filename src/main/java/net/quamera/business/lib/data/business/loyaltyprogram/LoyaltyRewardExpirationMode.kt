package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.TimeInterval

/**
 * Types of expiration for loyalty rewards.
 *
 * @property value  type of expiration as String.
 * @property timeInterval  set time interval for the time modes.
 */

enum class LoyaltyRewardExpirationMode(val value: String, val timeInterval: TimeInterval? = null) {
    /**
     * THREE_MONTH and SIX_MONTH set the fourth TimeInterval argument, and ONE_YEAR and TWO_YEAR
     * the fifth. NEVER and DATE carry no interval, so timeInterval is null for them.
     */
    @SerializedName("THREE_MONTH")
    THREE_MONTH("THREE_MONTH", TimeInterval(null, null, null, 3)),

    @SerializedName("SIX_MONTH")
    SIX_MONTH("SIX_MONTH", TimeInterval(null, null, null, 6)),

    @SerializedName("ONE_YEAR")
    ONE_YEAR("ONE_YEAR", TimeInterval(null, null, null, null, 1)),

    @SerializedName("TWO_YEAR")
    TWO_YEAR("TWO_YEAR", TimeInterval(null, null, null, null, 2)),

    @SerializedName("NEVER")
    NEVER("NEVER"),

    @SerializedName("DATE")
    DATE("DATE");

    override fun toString(): String = value
}
