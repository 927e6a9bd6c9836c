package net.quamera.business.lib.data.business.loyaltyprogram

import java.io.Serializable
import java.util.Calendar

import net.quamera.business.lib.utils.DateFormatUtils

/**
 * Class for loyalty rewards expiration.
 *
 * @property mode   reward expiration type.
 * @property date   exact date for the DATE mode.
 */

data class LoyaltyRewardExpiration(val mode: LoyaltyRewardExpirationMode, val date: Calendar? = null) :
    Serializable {

    /**
     * Factory method to create an immutable LoyaltyRewardExpiration object.
     *
     * @param mode          reward expiration type.
     * @param dateString    string with a specific date, ignored for the NEVER mode.
     * @return  reward expiration.
     */

    companion object {
        /**
         * Any mode other than NEVER parses dateString, the time-based modes included; NEVER always
         * gets a null date, whatever string is passed.
         */
        fun create(
            mode: LoyaltyRewardExpirationMode, dateString: String? = null
        ): LoyaltyRewardExpiration =
            LoyaltyRewardExpiration(mode, if (mode != LoyaltyRewardExpirationMode.NEVER) DateFormatUtils.getStringAsCalendarOnlyDate(dateString) else null)
    }
}
