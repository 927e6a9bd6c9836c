/*
 * Describes one basket line: two name lines, a quantity, a discount rate, and the total both as an
 * Int and as a preformatted string.
 */
package net.quamera.business.lib.data.business.pos.basket

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * As a data class, two items with equal field values compare equal and share a hash code.
 */
data class BasketItem(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name_line_1")
    val nameLine1: String? = null,

    @SerializedName("name_line_2")
    val nameLine2: String? = null,

    @SerializedName("quantity")
    val quantity: Int? = null,

    @SerializedName("discount_rate")
    val discountRate: Int? = null,

    @SerializedName("total")
    val total: Int? = null,

    @SerializedName("total_formatted")
    val totalFormatted: String? = null
) : Serializable
