/*
 * Share request from the web view: text, subject, and content, which ShareMethod decodes from
 * base64 into a bitmap.
 */
package net.quamera.business.tablet.webviewinterface.share

import com.google.gson.annotations.SerializedName

class ShareInputData(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("subject")
    val subject: String? = null,

    @SerializedName("content")
    val content: String? = null
)
