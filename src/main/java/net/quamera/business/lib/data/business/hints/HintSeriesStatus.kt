/*
 * Progress of a hint series, read by Gson from its JSON status name.
 */
package net.quamera.business.lib.data.business.hints

import com.google.gson.annotations.SerializedName

enum class HintSeriesStatus {
    @SerializedName("pending")
    PENDING,
    @SerializedName("in_progress")
    IN_PROGRESS,
    @SerializedName("finished")
    FINISHED,
}
