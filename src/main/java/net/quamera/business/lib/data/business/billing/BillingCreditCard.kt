/*
 * Holds a payment card's brand, masked number and expiry as Gson-mapped Serializable fields, all
 * defaulting to null.
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BillingCreditCard(
    @SerializedName("card_type")
    val cardType: BillingCardType? = null,
    @SerializedName("masked_number")
    val maskedNumber: String? = null,
    @SerializedName("expiration_date")
    val expirationDate: String? = null
) : Serializable
