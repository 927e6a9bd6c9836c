/*
 * Holds one status; Gson maps the JSON value "in_progress" to IN_PROGRESS.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName

enum class ReaderActionStatus {
    @SerializedName("in_progress")
    IN_PROGRESS
}
