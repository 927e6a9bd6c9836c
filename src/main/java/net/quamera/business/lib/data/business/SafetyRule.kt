package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A safety rule a business can pick; the business keeps the ids of the picked ones.
 */
data class SafetyRule(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("text")
    val text: String? = null
) : Serializable
