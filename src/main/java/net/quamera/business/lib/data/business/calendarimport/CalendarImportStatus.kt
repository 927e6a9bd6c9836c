/*
 * Import states as the server sends them. Each SerializedName matches its constant, and Gson turns
 * a status string not listed here into null instead of failing.
 */
package net.quamera.business.lib.data.business.calendarimport

import com.google.gson.annotations.SerializedName

enum class CalendarImportStatus {

    @SerializedName("DRAFT")
    DRAFT,

    @SerializedName("IN_PROGRESS")
    IN_PROGRESS,

    @SerializedName("SUCCESS")
    SUCCESS,

    @SerializedName("FAILURE")
    FAILURE,

    @SerializedName("DISCARD_IN_PROGRESS")
    DISCARD_IN_PROGRESS,

    @SerializedName("DISCARD_DONE")
    DISCARD_DONE,

    @SerializedName("DISCARD_FAILURE")
    DISCARD_FAILURE

}
