/*
 * Splash screens that BCRSplashScreenResponse can name; Gson turns any string not listed here into
 * null.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

enum class BCRSplashStatus {
    @SerializedName("SPLASH_BETTER_WAY_TO_GET_PAID")
    SPLASH_BETTER_WAY_TO_GET_PAID,
    @SerializedName("SPLASH_USE_QUAMERA_CARD_READER")
    SPLASH_USE_QUAMERA_CARD_READER
}
