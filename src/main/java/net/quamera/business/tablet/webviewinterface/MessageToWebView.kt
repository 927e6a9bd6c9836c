/*
 * Gson serializes the private name and data fields directly as the message envelope.
 */
package net.quamera.business.tablet.webviewinterface

import com.google.gson.annotations.SerializedName

class MessageToWebView<T>(
    @SerializedName("name") private val name: String,
    @SerializedName("data") private val data: T
)
