/*
 * Share result sent to the web view under the JSON key shared.
 */
package net.quamera.business.tablet.webviewinterface.share

import com.google.gson.annotations.SerializedName

class ShareOutputData(
    @SerializedName("shared")
    private var shared: Boolean = false
)
