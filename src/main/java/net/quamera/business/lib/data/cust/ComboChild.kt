/*
 * Gson-mapped entry for one service in a combo: its variant, gap time and type, with the price
 * held both as an optional number and as text. Every field is mutable, and gapTime defaults to 0.
 */
package net.quamera.business.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.VariantType

data class ComboChild(
    @SerializedName("service_variant") var serviceVariant: Variant? = null,
    @SerializedName("gap_time") var gapTime: Int = 0,
    @SerializedName("price") var price: Double? = null,
    @SerializedName("type") var type: VariantType? = null,
    @SerializedName("service_price") var servicePrice: String? = null
) : Serializable
