/*
 * Gson model of a signed-url reply: a url and a string-to-string map of extra fields, both null
 * when absent.
 */
package net.quamera.business.lib.data.business.calendarimport

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class CalendarImportSignedUrlResponse(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("fields")
    val fields: Map<String, String>? = null
) : BaseResponse()
