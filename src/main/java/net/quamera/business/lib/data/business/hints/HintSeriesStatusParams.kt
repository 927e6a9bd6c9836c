/*
 * Gson model carrying one required HintSeriesStatus under the key status.
 */
package net.quamera.business.lib.data.business.hints

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HintSeriesStatusParams(
    @SerializedName("status")
    val status: HintSeriesStatus
) : Serializable
