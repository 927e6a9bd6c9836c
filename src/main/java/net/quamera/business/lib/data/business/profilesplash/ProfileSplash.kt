/*
 * Splash screens known to the app. Gson maps each listed name to its constant and yields null for
 * any other name.
 */
package net.quamera.business.lib.data.business.profilesplash

import com.google.gson.annotations.SerializedName

enum class ProfileSplash {
    @SerializedName(value = "SETTINGS_PROFILE_USE_TAP_TO_PAY")
    SETTINGS_PROFILE_USE_TAP_TO_PAY,

    @SerializedName(value = "SPLASH_REMINDER_TAP_TO_PAY")
    SPLASH_REMINDER_TAP_TO_PAY,

    @SerializedName(value = "PLATFORM_FEE_SPLASH")
    PLATFORM_FEE_SPLASH,
}
