/*
 * Wraps an optional Traveling value under the JSON key traveling.
 */
package net.quamera.business.lib.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.Traveling

data class TravelingParams(
    @SerializedName("traveling") val traveling: Traveling? = null
) : Serializable
