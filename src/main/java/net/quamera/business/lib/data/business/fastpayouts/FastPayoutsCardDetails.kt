/*
 * Card a fast payout can go to, found under the card key of FastPayoutsPayoutDestination.
 */
package net.quamera.business.lib.data.business.fastpayouts

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Brand decodes through CreditCardsProvider. The nullable expMonth and expYear stay null, not 0,
 * when absent.
 */
class FastPayoutsCardDetails(
    @SerializedName(value = "last4") val last4: String? = null,
    @SerializedName(value = "brand") val brand: CreditCardsProvider? = null,
    @SerializedName(value = "customer") val customer: String? = null,
    @SerializedName(value = "exp_month") val expMonth: Int? = null,
    @SerializedName(value = "exp_year") val expYear: Int? = null,
    @SerializedName(value = "name") val name: String? = null
) : Serializable
