package net.quamera.business.tablet.webviewinterface.devtest

import com.google.gson.annotations.SerializedName

/**
 * Reply of DevTestMethod: the name the method was called under.
 */
class DevTestOutputData(@SerializedName("name") val name: String)
