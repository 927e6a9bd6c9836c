package net.quamera.business.lib.data.business.consents

import com.google.gson.annotations.SerializedName

// api uses enum values rather than it's name values, so here we provide proper mapping of enums' values to enums' names
enum class AdyenToStripeVariant {
    /**
     * Matching is case-sensitive: the JSON must be exactly "variant_A".
     */
    @SerializedName("variant_A")
    VARIANT_A,

    @SerializedName("variant_B")
    VARIANT_B,

    @SerializedName("variant_C")
    VARIANT_C
}
