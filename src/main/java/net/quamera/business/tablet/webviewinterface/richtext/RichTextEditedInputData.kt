/*
 * Holds the edited text that Gson reads from the JSON key content.
 */
package net.quamera.business.tablet.webviewinterface.richtext

import com.google.gson.annotations.SerializedName

class RichTextEditedInputData (
    @SerializedName("content")
    val content: String? = null
)
