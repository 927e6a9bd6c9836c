/*
 * Share targets the web view can request, read by Gson from lowercase JSON names.
 */
package net.quamera.business.tablet.webviewinterface.digitalflyersshare

import com.google.gson.annotations.SerializedName

enum class DigitalFlyerShareTarget {
    @SerializedName("facebook")
    FACEBOOK,
    @SerializedName("instagram")
    INSTAGRAM,
    @SerializedName("other")
    OTHER
}
