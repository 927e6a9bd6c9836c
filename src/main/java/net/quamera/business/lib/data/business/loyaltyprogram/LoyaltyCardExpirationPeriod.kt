/*
 * Pairs each fixed card expiration period with its wire name, used by Gson and returned by
 * toString, and with a TimeInterval giving its length, such as 3 months for THREE_MONTH or 2 years
 * for TWO_YEAR.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.TimeInterval

enum class LoyaltyCardExpirationPeriod(val value: String, val timeInterval: TimeInterval) {
    @SerializedName("THREE_MONTH")
    THREE_MONTH("THREE_MONTH", TimeInterval(months = 3)),

    @SerializedName("SIX_MONTH")
    SIX_MONTH("SIX_MONTH", TimeInterval(months = 6)),

    @SerializedName("ONE_YEAR")
    ONE_YEAR("ONE_YEAR", TimeInterval(years = 1)),

    @SerializedName("TWO_YEAR")
    TWO_YEAR("TWO_YEAR", TimeInterval(years = 2));

    override fun toString() = value
}
