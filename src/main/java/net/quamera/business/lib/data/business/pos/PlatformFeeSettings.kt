/*
 * Pairs a fee mode with a list of pricing entries. Both are nullable, so absent JSON keys leave
 * them null.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlatformFeeSettings(
    @SerializedName("mode")
    val mode: PlatformFeeMode? = null,
    @SerializedName("pricing")
    val pricing: List<PlatformFeePricing>? = null
) : Serializable
