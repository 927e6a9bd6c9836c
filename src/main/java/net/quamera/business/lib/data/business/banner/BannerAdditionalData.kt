/*
 * Holds extra banner content read from JSON, an amount and a text, both as nullable strings.
 */
package net.quamera.business.lib.data.business.banner

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BannerAdditionalData(
    @SerializedName("amount")
    val amount: String? = null,
    @SerializedName("text")
    val text: String? = null
) : Serializable
