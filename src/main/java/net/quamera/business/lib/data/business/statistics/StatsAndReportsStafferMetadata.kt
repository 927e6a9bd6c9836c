/*
 * Holds prev, current and next as nullable strings read from the JSON keys of the same names.
 */
package net.quamera.business.lib.data.business.statistics

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StatsAndReportsStafferMetadata(
    @SerializedName("prev") val prev: String? = null,
    @SerializedName("current") val current: String? = null,
    @SerializedName("next") val next: String? = null
) : Serializable
