package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName

/**
 * Cards are sent as one-letter codes. An unknown code reads as null, which isHuman treats as
 * HUMAN.
 */
enum class CustomerCardType {
    @SerializedName("H")
    HUMAN,

    @SerializedName("P")
    PET,

    @SerializedName("V")
    VEHICLE;

    companion object {
        // A missing card type counts as a human card.
        fun CustomerCardType?.isHuman(): Boolean {
            return this == null || this == HUMAN
        }
    }
}
