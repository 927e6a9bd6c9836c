package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * AuthToken Model
 *
 * Encapsulates the auth token
 *
 * authToken - The auth token for a user
 */
class AuthToken(
    @SerializedName("auth_token") val authToken: String? = null
) : Serializable
