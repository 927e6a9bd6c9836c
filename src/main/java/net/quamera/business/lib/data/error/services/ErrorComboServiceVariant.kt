package net.quamera.business.lib.data.error.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model of an error's combo service variant
 */
data class ErrorComboServiceVariant(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("duration")
    val duration: Int? = null
) : Serializable
