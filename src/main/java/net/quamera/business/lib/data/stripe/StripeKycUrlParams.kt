/*
 * Serializable body that Gson writes as return_url and refresh_url, falling back to fixed defaults
 * when the caller passes none.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StripeKycUrlParams(
    @SerializedName("return_url")
    val returnUrl: String = "https://example.com/return",
    @SerializedName("refresh_url")
    val refreshUrl: String = "https://example.com/reauth"
): Serializable
