/*
 * Gson-mapped option for a gift card validity period, pairing a display label with its value and a
 * default flag.
 */
package net.quamera.business.lib.data.business.giftcards

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GiftCardValidityPeriod(
    @SerializedName("label") val label: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("default") val default: Boolean = false
) : Serializable
