/*
 * Carries a login code and its redirect URI, both required, as a Gson-serialized object with
 * snake_case keys.
 */
package net.quamera.business.lib.data.business.portfolioinstagram

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PortfolioInstagramLoginCodeParams(
    @SerializedName("code")
    private val code: String,

    @SerializedName("redirect_uri")
    private val redirectUri: String
) : Serializable
