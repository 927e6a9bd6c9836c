/*
 * Carries the OAuth token and account id for a request that names an account rather than one
 * location.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoogleBusinessProfileLocationsParams(
    @SerializedName("oauth_token")
    val oauthToken: String,

    @SerializedName("account_id")
    val accountId: String
): Serializable
