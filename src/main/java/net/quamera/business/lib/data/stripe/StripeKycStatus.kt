/*
 * Lists four KYC states in which the JSON name, the constant name and value are the same string.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName

/**
 * value gives the wire string without Gson; keep it equal to SerializedName when adding constants.
 */
enum class StripeKycStatus(val value: String) {
    @SerializedName("TURNED_OFF")
    TURNED_OFF("TURNED_OFF"),

    @SerializedName("VERIFICATION_PENDING")
    VERIFICATION_PENDING("VERIFICATION_PENDING"),

    @SerializedName("NOT_VERIFIED")
    NOT_VERIFIED("NOT_VERIFIED"),

    @SerializedName("VERIFIED")
    VERIFIED("VERIFIED"),
}
