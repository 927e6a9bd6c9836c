/*
 * Enumerates reader device types, and each constant's value repeats its SerializedName string. The
 * extensions in StripeReaderTypeKt sort these types into Bluetooth and internet readers.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName

enum class StripeReaderType(val value: String) {
    @SerializedName("bbpos_chipper2x")
    BB_POS("bbpos_chipper2x"),
    @SerializedName("verifone_P400")
    P400("verifone_P400"),
    @SerializedName("bbpos_wisepos_e")
    WISE_POS("bbpos_wisepos_e"),
    @SerializedName("stripe_m2")
    M2("stripe_m2"),
    @SerializedName("mobile_phone_reader")
    MOBILE_PHONE_READER("mobile_phone_reader")
}
