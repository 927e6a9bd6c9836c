/*
 * Carries a show flag, false unless supplied, and an optional consent code; it is Serializable
 * rather than a BaseResponse.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StripeUserInputKyc(
    @SerializedName("show")
    val show: Boolean = false,

    @SerializedName("consent_code")
    val consentCode: String? = null,
): Serializable
