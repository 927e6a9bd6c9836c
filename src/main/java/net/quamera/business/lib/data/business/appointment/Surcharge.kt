/*
 * Holds one surcharge read from JSON by Gson: its kind, a rate kept as text, and a numeric amount.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Surcharge(
    @SerializedName("type")
    val type: SurchargeType? = null,
    @SerializedName("rate")
    val rate: String? = null,
    @SerializedName("amount")
    val amount: Double? = null
) : Serializable
