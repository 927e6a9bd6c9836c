/*
 * Names payment methods by the lowercase strings Gson reads and writes for them.
 */
package net.quamera.business.lib.data.booksypay

import com.google.gson.annotations.SerializedName

enum class QuameraPayPaymentMethod {
    @SerializedName("card")
    CARD,
    @SerializedName("visa")
    VISA,
    @SerializedName("mastercard")
    MASTERCARD,
    @SerializedName("blik")
    BLIK,
    @SerializedName("apple_pay")
    APPLE_PAY,
    @SerializedName("google_pay")
    GOOGLE_PAY,
    @SerializedName("klarna")
    KLARNA,
    @SerializedName("cash_app")
    CASH_APP,
    /**
     * The disabled variants are separate constants, so a disabled Klarna or Cash App arrives as
     * its own value rather than as a flag on KLARNA or CASH_APP.
     */
    @SerializedName("klarna_disabled")
    KLARNA_DISABLED,
    @SerializedName("cash_app_disabled")
    CASH_APP_DISABLED,
}
