/*
 * Lists card brands by the one-letter codes Gson reads and writes for card type fields.
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

/**
 * value repeats each constant's code; Gson returns null, not UNKNOWN, for an unmatched code.
 */
enum class BillingCardType(val value: String) {
    @SerializedName("A")
    AMERICAN_EXPRESS("A"),
    @SerializedName("V")
    VISA("V"),
    @SerializedName("M")
    MASTERCARD("M"),
    @SerializedName("E")
    MAESTRO("E"),
    @SerializedName("U")
    UNKNOWN("U")
}
