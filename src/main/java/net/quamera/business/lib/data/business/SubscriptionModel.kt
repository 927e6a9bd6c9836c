package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A subscription plan as the API offers it; googleId names its Google Play product.
 */
data class SubscriptionModel(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("google_id")
    val googleId: String? = null,
    @SerializedName("price")
    val price: Double? = null,
    @SerializedName("display_price")
    val displayPrice: String? = null
) : Serializable
