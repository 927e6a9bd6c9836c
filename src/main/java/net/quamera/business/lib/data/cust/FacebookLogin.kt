/*
 * Holds a Facebook access token that Gson maps to fb_access_token; it has no public getter.
 */
package net.quamera.business.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FacebookLogin(
    @SerializedName("fb_access_token") private val fbAccessToken: String
) : Serializable
