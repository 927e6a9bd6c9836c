/*
 * Gson-serialized payload carrying the initial editor content and placeholder under the keys
 * content and placeholder.
 */
package net.quamera.business.tablet.webviewinterface.richtext

import com.google.gson.annotations.SerializedName

class RichTextReadyOutputData(
    @SerializedName("content")
    private val content: String? = null,

    @SerializedName("placeholder")
    private val placeholder: String? = null
)
