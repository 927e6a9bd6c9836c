/*
 * Gson payload telling the web view whether a setting is enabled; defaults to false.
 */
package net.quamera.business.tablet.webviewinterface.permissions

import com.google.gson.annotations.SerializedName

class IsSettingEnabledOutputData(
        @SerializedName("enabled") val enabled: Boolean = false
)
