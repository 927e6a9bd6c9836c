/*
 * Maps the four ban type strings from JSON to enum constants; the _with_invoice variants are
 * separate constants, not flags on the base ones.
 */
package net.quamera.business.lib.data.business.featuresstatus

import com.google.gson.annotations.SerializedName

enum class BoostBanType {
    @SerializedName("suspension")
    SUSPENSION,
    @SerializedName("termination")
    TERMINATION,
    @SerializedName("suspension_with_invoice")
    SUSPENSION_WITH_INVOICE,
    @SerializedName("termination_with_invoice")
    TERMINATION_WITH_INVOICE,
}
