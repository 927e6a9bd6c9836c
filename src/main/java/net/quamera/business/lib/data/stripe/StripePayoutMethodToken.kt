/*
 * Carries one nullable token, which Gson reads and writes under the JSON key token.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StripePayoutMethodToken(
    @SerializedName("token")
    val token: String? = null
) : Serializable
