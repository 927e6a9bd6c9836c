/*
 * Gson-parsed share request with image address, text and target, each of which may be absent and
 * then stays null.
 */
package net.quamera.business.tablet.webviewinterface.digitalflyersshare

import com.google.gson.annotations.SerializedName

class DigitalFlyersShareInputData(
        @SerializedName("image_url")
        val imageUrl: String? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("target")
        val target: DigitalFlyerShareTarget? = null
)
