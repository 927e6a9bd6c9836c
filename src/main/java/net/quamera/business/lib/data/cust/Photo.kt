package net.quamera.business.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A business photo as listed with the business details.
 */
data class Photo(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("url") val url: String? = null
) : Serializable
