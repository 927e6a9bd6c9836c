/*
 * Carries a request to verify one location: OAuth token, location id and chosen method are
 * required, while confirmation data may be omitted.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A plain class, not a data class, so equals compares identity and no copy or field-listing
 * toString is generated.
 */
class GoogleBusinessProfileVerifyParams(
    @SerializedName("oauth_token")
    val oauthToken: String,

    @SerializedName("location_id")
    val locationId: String,

    @SerializedName("method")
    val method: GoogleBusinessProfileVerificationOptionMethod,

    @SerializedName("confirmation_data")
    val confirmationData: String? = null,
) : Serializable
