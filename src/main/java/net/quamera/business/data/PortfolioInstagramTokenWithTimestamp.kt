package net.quamera.business.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date
import net.quamera.business.utils.DateUtils

/**
 * Instagram API access token has lifetime = 1 hour.
 * This data class holds both: token and timestamp (saved in milliseconds) when it was fetched
 * to ensure that token will be valid from or until the given time.
 */
data class PortfolioInstagramTokenWithTimestamp(
    @SerializedName("access_token")
    val token: String,
    @SerializedName("timestamp")
    val timestamp: Long
): Serializable {

    companion object {
        const val TOKEN_EXPIRATION_TIME = 60
        /**
         * Minutes subtracted so the token is treated as expired before its real lifetime ends.
         */
        const val SAFE_GAP = 5
    }

    /**
     * Valid while fewer than 55 minutes (60 − 5) have passed since timestamp. For example, 54 is
     * valid and 55 is expired.
     */
    fun isTokenValid(now: Date): Boolean {
        val date = Date()
        date.time = timestamp
        val minutes = DateUtils.minutesBetween(date, now)
        return minutes < (TOKEN_EXPIRATION_TIME - SAFE_GAP)
    }
}
