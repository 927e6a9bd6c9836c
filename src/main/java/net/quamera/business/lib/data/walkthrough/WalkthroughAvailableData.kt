/*
 * Pairs a walkthrough with its display settings; either one may be null when absent from the JSON.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WalkthroughAvailableData(
    @SerializedName("walkthrough") val walkthrough: Walkthrough? = null,
    @SerializedName("display") val display: WalkthroughDisplay? = null
) : Serializable
