/*
 * Gson payload reporting whether the point-of-sale app is installed, as app_installed.
 */
package net.quamera.business.tablet.webviewinterface.square

import com.google.gson.annotations.SerializedName

class SquareAppInstalledOutputData(
        @SerializedName ("app_installed")
        private var appInstalled: Boolean = false
)
