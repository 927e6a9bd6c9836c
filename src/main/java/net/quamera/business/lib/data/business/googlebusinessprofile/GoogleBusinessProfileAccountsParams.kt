/*
 * Request body holding one required OAuth token, which Gson writes under the oauth_token key.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoogleBusinessProfileAccountsParams(
    @SerializedName("oauth_token")
    val oauthToken: String,
) : Serializable
