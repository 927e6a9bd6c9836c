/*
 * Stamp or point program kind; toString() returns the uppercase name that Gson also uses.
 */
package net.quamera.business.lib.data.business.loyaltyprogram

import com.google.gson.annotations.SerializedName

enum class LoyaltyCardProgramType(val value: String) {
    @SerializedName("STAMP")
    STAMP("STAMP"),

    @SerializedName("POINT")
    POINT("POINT");

    override fun toString() = value
}
