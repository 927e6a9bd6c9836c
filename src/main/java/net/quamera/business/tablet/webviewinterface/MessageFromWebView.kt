/*
 * A Gson-mapped message with an optional name and an optional raw JSON data object.
 */
package net.quamera.business.tablet.webviewinterface

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class MessageFromWebView(
    @SerializedName("name") val name: String? = null,
    @SerializedName("data") val data: JsonObject? = null,
)
