/*
 * Gson model of the calendar-import config reply: the allowed file extensions and a tutorial link,
 * each null when its key is absent.
 */
package net.quamera.business.lib.data.business.calendarimport

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class CalendarImportConfigResponse(
    @SerializedName("supported_file_extensions")
    val supportedFileExtensions: List<String>? = null,
    @SerializedName("import_tutorial_url")
    val externalTutorialUrl: String? = null,
) : BaseResponse()
