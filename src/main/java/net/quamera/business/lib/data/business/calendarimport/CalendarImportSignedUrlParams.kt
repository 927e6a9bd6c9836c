/*
 * Request body that carries the upload's file name, which Gson writes under the key "filename".
 */
package net.quamera.business.lib.data.business.calendarimport

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CalendarImportSignedUrlParams(
    @SerializedName("filename")
    val filename: String? = null
) : Serializable
