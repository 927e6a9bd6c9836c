/*
 * Wraps an offline offer's final total price, null when the JSON omits it.
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SubscriptionOfflineOfferProduct(
    @SerializedName("total_final_price")
    val totalFinalPrice: Double? = null
) : Serializable
