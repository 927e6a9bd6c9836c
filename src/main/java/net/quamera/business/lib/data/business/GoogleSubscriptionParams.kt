package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * GoogleSubscriptionParams Model
 *
 * Encapsulates the params of a Google Subscription purchase
 *
 * nonceToken - The token related to the Google Subscription Plan
 *
 */
class GoogleSubscriptionParams(
        @SerializedName("receipt") val receipt: String? = null,
        @SerializedName("signature") val signature: String? = null,
        @SerializedName("token") val nonceToken: String? = null
) : Serializable
