/*
 * Compact voucher template read through Gson, holding id, name, price and value, with the numbers
 * defaulting to zero. Open members let subclasses override each field.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class VoucherTemplateSimple(
    @SerializedName("voucher_template_id")
    open val voucherTemplateId: Int = 0,
    @SerializedName("name")
    open val name: String? = null,
    @SerializedName("item_price")
    open val itemPrice: Double = 0.0,
    @SerializedName("value")
    open val value: Double = 0.0,
) : Serializable
