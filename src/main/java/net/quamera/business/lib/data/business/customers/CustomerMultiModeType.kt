/*
 * Lists the three customer modes, each serialized by Gson under its lowercase, hyphenated name.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName

enum class CustomerMultiModeType {
    @SerializedName("customer-card")
    CUSTOMER_CARD,
    @SerializedName("manual")
    MANUAL,
    @SerializedName("walk-in")
    WALK_IN,
}
