package net.quamera.business.lib.data.error.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model of an error's combo service
 */
data class ErrorComboService(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("service_price")
    val price: String? = null,
    @SerializedName("color")
    val color: Int? = null,
    @SerializedName("variants")
    val variants: List<ErrorComboServiceVariant>? = null
) : Serializable
