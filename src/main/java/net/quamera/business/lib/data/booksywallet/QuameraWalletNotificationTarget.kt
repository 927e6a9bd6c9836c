/*
 * Screens a notification can lead to, matched from its "target" string. A notification holds at
 * most one target, and an unknown string gives null.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName

enum class QuameraWalletNotificationTarget {
    @SerializedName("stripe_form")
    STRIPE_FORM,

    @SerializedName("payout_settings")
    PAYOUT_SETTINGS,

    @SerializedName("chat")
    CHAT,

    @SerializedName("quamera_pay_activation_screen")
    QUAMERA_PAY_ACTIVATION_SCREEN,

    @SerializedName("quamera_pay_cashback_guide")
    QUAMERA_PAY_CASHBACK_GUIDE
}
