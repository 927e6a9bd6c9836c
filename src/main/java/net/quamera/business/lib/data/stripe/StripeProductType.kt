/*
 * Lists three product types, and each constant's value repeats its SerializedName string, so value
 * and Gson's output match.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName

enum class StripeProductType(val value: String) {
    @SerializedName("bbpos_chipper_2x")
    BB_POS("bbpos_chipper_2x"),
    @SerializedName("bbpos_wisepos_e")
    WISE_POS("bbpos_wisepos_e"),
    @SerializedName("stripe_m2")
    M2("stripe_m2")
}
