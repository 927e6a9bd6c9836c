package net.quamera.business.lib.data.business.hints

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Hints shown one after another; status tells how far the user got.
 */
data class HintSeries(
    @SerializedName("internal_name")
    val internalName: String? = null,
    @SerializedName("hints")
    val hints: List<Hint>? = null,
    @SerializedName("status")
    val status: HintSeriesStatus? = null
) : Serializable
