/*
 * Carries OAuth token, account id and location id together, all three required and non-null,
 * mapped to snake_case JSON keys.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoogleBusinessProfileSaveParams(
    @SerializedName("oauth_token")
    val oauthToken: String,

    @SerializedName("account_id")
    val accountId: String,

    @SerializedName("location_id")
    val locationId: String
): Serializable
