package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * FormattedPrice
 *
 * Encapsulates an amount with formatted amount
 *
 *
 * amount - The price amount
 * formattedAmount - The formatted price
 */
data class FormattedPrice(
        @SerializedName("amount") val amount: Double? = null,
        @SerializedName("formatted_amount") val formattedAmount: String? = null
) : Serializable
