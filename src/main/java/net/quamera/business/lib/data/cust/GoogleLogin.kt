/*
 * Holds an email and a Google ID token that Gson maps to email and id_token; the constructor
 * requires both, and neither has a public getter.
 */
package net.quamera.business.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoogleLogin(
    @SerializedName("email") private val email: String,
    @SerializedName("id_token") private val idToken: String
) : Serializable
