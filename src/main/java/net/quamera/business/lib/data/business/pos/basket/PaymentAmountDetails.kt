/*
 * Holds an amount as a raw integer alongside its preformatted text, both read from JSON and both
 * nullable.
 */
package net.quamera.business.lib.data.business.pos.basket

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentAmountDetails(
    @SerializedName("amount")
    val amount: Int? = null,
    @SerializedName("amount_formatted")
    val amountFormatted: String? = null,
) : Serializable
