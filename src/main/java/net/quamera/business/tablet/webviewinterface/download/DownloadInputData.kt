/*
 * Gson-parsed download request; all three fields must be present for a file to be written.
 */
package net.quamera.business.tablet.webviewinterface.download

import com.google.gson.annotations.SerializedName

class DownloadInputData(
        @SerializedName("filename")
        val filename: String? = null,
        @SerializedName("mime")
        val mime: String? = null,
        @SerializedName("content")
        val content: String? = null
)
