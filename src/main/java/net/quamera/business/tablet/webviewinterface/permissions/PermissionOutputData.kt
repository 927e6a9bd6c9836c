/*
 * Gson payload for permission checks; Gson still serialises the private fields as access_granted
 * and access_denied_permanently, both false by default.
 */
package net.quamera.business.tablet.webviewinterface.permissions

import com.google.gson.annotations.SerializedName

class PermissionOutputData(
    @SerializedName("access_granted")
    private val accessGranted: Boolean = false,
    @SerializedName("access_denied_permanently")
    private val accessDeniedPermanently: Boolean = false,
)
