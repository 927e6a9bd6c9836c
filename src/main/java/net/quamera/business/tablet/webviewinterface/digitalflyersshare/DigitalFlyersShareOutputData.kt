/*
 * Result posted to the web view, serialized as the single JSON field shared.
 */
package net.quamera.business.tablet.webviewinterface.digitalflyersshare

import com.google.gson.annotations.SerializedName

class DigitalFlyersShareOutputData(
        @SerializedName("shared")
        private var shared: Boolean = false
)
