/*
 * Holds a card expiration setting that keeps only the fields its mode uses. The create factory
 * keeps the period only for FOR_CARD_ISSUE or FROM_LAST_APPOINTMENT. It parses the date string
 * into a Calendar only for DATE, so NEVER leaves both null.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import java.io.Serializable
import java.util.Calendar

import net.quamera.business.lib.utils.DateFormatUtils

data class LoyaltyCardDeadline(
    val mode: LoyaltyCardExpirationMode,
    val period: LoyaltyCardExpirationPeriod? = null,
    val date: Calendar? = null
) : Serializable {
    companion object {
        fun create(mode: LoyaltyCardExpirationMode, period: LoyaltyCardExpirationPeriod? = null, dateString: String? = null): LoyaltyCardDeadline {
            return LoyaltyCardDeadline(
                mode = mode,
                period = if (mode == LoyaltyCardExpirationMode.FROM_LAST_APPOINTMENT
                    || mode == LoyaltyCardExpirationMode.FOR_CARD_ISSUE
                ) period else null,
                date = if (mode == LoyaltyCardExpirationMode.DATE) DateFormatUtils.getStringAsCalendarOnlyDate(dateString) else null
            )
        }
    }
}
