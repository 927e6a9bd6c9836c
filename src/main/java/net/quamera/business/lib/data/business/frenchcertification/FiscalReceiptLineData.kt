/*
 * Describes one sold line of a fiscal receipt: name, quantity, tax code, discount rate, unit
 * price, line discount and total. Every value is nullable and left null when absent from the JSON.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FiscalReceiptLineData(
    @SerializedName("name_line_1")
    val name: String? = null,
    @SerializedName("quantity")
    val quantity: Int? = null,
    @SerializedName("tax_code")
    val taxCode: String? = null,
    @SerializedName("discount_rate")
    val discountRate: Int? = null,
    @SerializedName("item_price")
    val itemPrice: Double? = null,
    @SerializedName("total_line_discount")
    val totalLineDiscount: Double? = null,
    @SerializedName("total")
    val total: Double? = null
) : Serializable
