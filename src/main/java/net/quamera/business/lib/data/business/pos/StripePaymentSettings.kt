/*
 * Holds four nullable Boolean flags read from snake_case JSON keys: whether the bcr, pba and
 * tap-to-pay fees were accepted, and whether the tap-to-pay celebration screen was shown.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A null flag is a separate state from false.
 */
class StripePaymentSettings(
    @SerializedName("bcr_fees_accepted")
    val bcrFeesAccepted: Boolean? = null,

    @SerializedName("pba_fees_accepted")
    val pbaFeesAccepted: Boolean? = null,

    @SerializedName("tap_to_pay_fees_accepted")
    val tapToPayFeesAccepted: Boolean? = null,

    @SerializedName("tap_to_pay_celebration_screen_shown")
    val tapToPayCelebrationScreenShown: Boolean? = null
) : Serializable
