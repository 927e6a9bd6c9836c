/*
 * Enumerates four splash keys read and written by Gson. Each annotation repeats its constant's
 * name, so the JSON string stays fixed even if a constant is renamed.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

enum class TransactionSplash {
    @SerializedName("SPLASH_BETTER_WAY_TO_GET_PAID")
    SPLASH_BETTER_WAY_TO_GET_PAID,

    @SerializedName("SPLASH_USE_QUAMERA_CARD_READER")
    SPLASH_USE_QUAMERA_CARD_READER,

    @SerializedName("SPLASH_USE_TAP_TO_PAY")
    SPLASH_USE_TAP_TO_PAY,

    @SerializedName("SPLASH_REMINDER_TAP_TO_PAY")
    SPLASH_REMINDER_TAP_TO_PAY,
}
