package net.quamera.business.tablet.webviewinterface.push

import com.google.gson.annotations.SerializedName

/**
 * The Firebase registration token of this device.
 */
class PushTokenOutputData(@SerializedName("token") val token: String)
