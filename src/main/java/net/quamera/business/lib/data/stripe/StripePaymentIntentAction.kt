/*
 * Lists the two payment intent actions, with lowercase JSON names that also serve as value
 * strings.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName

enum class StripePaymentIntentAction(val value: String) {
    @SerializedName("fail")
    FAIL("fail"),

    @SerializedName("cancel")
    CANCEL("cancel")
}
