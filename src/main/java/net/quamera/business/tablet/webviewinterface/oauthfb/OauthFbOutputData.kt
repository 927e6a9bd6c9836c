/*
 * Gson payload for the web view; token is null after a cancelled login.
 */
package net.quamera.business.tablet.webviewinterface.oauthfb

import com.google.gson.annotations.SerializedName

class OauthFbOutputData(
    @SerializedName("token") val token: String?
)
