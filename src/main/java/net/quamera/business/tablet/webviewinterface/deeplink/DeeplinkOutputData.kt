/*
 * Wraps one deep link string, serialized as mobile_deeplink, for posting to the web view.
 */
package net.quamera.business.tablet.webviewinterface.deeplink

import com.google.gson.annotations.SerializedName

class DeeplinkOutputData(@SerializedName("mobile_deeplink") val mobileDeeplink: String)
