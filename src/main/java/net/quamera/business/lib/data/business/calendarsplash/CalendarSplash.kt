/*
 * Splash screens that the calendar may be asked to show, read from JSON by Gson. Each wire name
 * equals its constant name, including CANCELLATION_WINDOW_UPDATE without the SPLASH_ prefix.
 * Renaming a constant therefore needs its SerializedName kept to stay compatible. An unknown name
 * decodes to null.
 */
package net.quamera.business.lib.data.business.calendarsplash

import com.google.gson.annotations.SerializedName

enum class CalendarSplash {
    @SerializedName("SPLASH_USE_TAP_TO_PAY")
    SPLASH_USE_TAP_TO_PAY,

    @SerializedName("SPLASH_NO_SHOWS")
    SPLASH_NO_SHOWS,

    @SerializedName("SPLASH_HIGHER_PREPAYMENT")
    SPLASH_HIGHER_PREPAYMENT,

    @SerializedName("SPLASH_KEEP_PREPAYMENT")
    SPLASH_KEEP_PREPAYMENT,

    @SerializedName("SPLASH_BOOST_PRE_SUSPENSION_WARNING")
    SPLASH_BOOST_PRE_SUSPENSION_WARNING,

    @SerializedName("SPLASH_PX_BP_ONBOARDING")
    SPLASH_PX_BP_ONBOARDING,

    @SerializedName("SPLASH_QUAMERA_PAY_REFUNDS_ANNOUNCEMENT")
    SPLASH_QUAMERA_PAY_REFUNDS_ANNOUNCEMENT,

    @SerializedName("SPLASH_PREMIUM_HOURS")
    SPLASH_PREMIUM_HOURS,

    @SerializedName("SPLASH_PX_BP_ACTIVATION")
    SPLASH_PX_BP_ACTIVATION,

    @SerializedName("CANCELLATION_WINDOW_UPDATE")
    CANCELLATION_WINDOW_UPDATE

}
