/*
 * Gson-mapped service line within a voucher, with its variant id, amount, item price and name; ids
 * default to 0.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VoucherService(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("service_variant_id") val serviceVariantId: Int = 0,
    @SerializedName("amount") val amount: Int? = null,
    @SerializedName("item_price") val itemPrice: Double? = null,
    @SerializedName("name") val name: String? = null
) : Serializable
