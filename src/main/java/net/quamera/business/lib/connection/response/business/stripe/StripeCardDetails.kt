/*
 * Holds the card fields of a payout method, which Gson reads from snake_case keys. Every field is
 * nullable, and as a data class two instances are equal when all four fields match.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.fastpayouts.CreditCardsProvider

data class StripeCardDetails(
    @SerializedName("last_digits")
    val lastDigits: String? = null,
    @SerializedName("expiry_year")
    val expiryYear: Int? = null,
    @SerializedName("expiry_month")
    val expiryMonth: Int? = null,
    @SerializedName("brand")
    val brand: CreditCardsProvider? = null
) : Serializable
