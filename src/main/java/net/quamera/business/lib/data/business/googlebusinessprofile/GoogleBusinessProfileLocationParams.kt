/*
 * Carries the OAuth token and location id for a request about one location, both required and
 * mapped to snake_case keys.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoogleBusinessProfileLocationParams(
    @SerializedName("oauth_token")
    val oauthToken: String,

    @SerializedName("location_id")
    val locationId: String
): Serializable
