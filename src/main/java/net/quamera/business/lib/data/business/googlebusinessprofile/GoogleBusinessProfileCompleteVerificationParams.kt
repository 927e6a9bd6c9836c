/*
 * Request body for completing a location verification, holding the OAuth token, location id,
 * verification id and verification code as required non-null strings under snake_case keys.
 */
package net.quamera.business.lib.data.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GoogleBusinessProfileCompleteVerificationParams(
    @SerializedName("oauth_token")
    val oauthToken: String,
    @SerializedName("location_id")
    val locationId: String,
    @SerializedName("verification_id")
    val verificationId: String,
    @SerializedName("verification_code")
    val verificationCode: String,
) : Serializable
