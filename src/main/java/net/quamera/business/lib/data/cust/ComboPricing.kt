/*
 * Pricing mode that Gson decodes from the codes "S" and "C"; any other code decodes to null.
 */
package net.quamera.business.lib.data.cust

import com.google.gson.annotations.SerializedName

enum class ComboPricing {
    @SerializedName("S")
    SERVICE_DEFAULT,

    @SerializedName("C")
    CUSTOM_PRICING
}
