package net.quamera.business.lib.data.error.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model of an error's service variant
 */
data class ErrorServiceVariant(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("service_name")
    val name: String? = null,
    @SerializedName("price")
    val price: Double? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("service_color")
    val color: Int? = null
) : Serializable
