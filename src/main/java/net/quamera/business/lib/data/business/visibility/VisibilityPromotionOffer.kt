/*
 * Describes one offer: its id and name, plus net, gross and tax amounts, both as totals and per
 * day. All amounts are kept as strings, so no arithmetic is done here.
 */
package net.quamera.business.lib.data.business.visibility

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VisibilityPromotionOffer(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price_net") val priceNet: String? = null,
    @SerializedName("price_gross") val priceGross: String? = null,
    @SerializedName("tax") val tax: String? = null,
    @SerializedName("price_net_per_day") val priceNetPerDay: String? = null,
    @SerializedName("price_gross_per_day") val priceGrossPerDay: String? = null,
) : Serializable
