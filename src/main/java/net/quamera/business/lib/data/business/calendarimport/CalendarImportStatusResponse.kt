/*
 * Gson model of an import's status reply. The created time stays a raw string, and status is null
 * when the key is missing or its value is not a known constant.
 */
package net.quamera.business.lib.data.business.calendarimport

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class CalendarImportStatusResponse(
    @SerializedName("status")
    val status: CalendarImportStatus? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("status_message")
    val statusMessage: String? = null,
) : BaseResponse()
