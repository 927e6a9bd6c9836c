package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * GoogleSubscriptionPlan Model
 *
 * Encapsulates the Google Subscription Plan.
 *
 * id - The identifier of that plan
 * quameraOfferId - The offer id of this plan
 * name - The name of the plan
 * price - The price of this plan.
 */
data class GoogleSubscriptionPlan(
        @SerializedName("id") val id: String? = null,
        @SerializedName("price") val price: String? = null,
        var name: String? = null,
        val quameraOfferId: Int
) : Serializable
