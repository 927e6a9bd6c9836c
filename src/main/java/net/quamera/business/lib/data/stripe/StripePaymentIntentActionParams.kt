/*
 * Serializable data class pairing a required fail or cancel action with an optional error code,
 * keyed action and error_code.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StripePaymentIntentActionParams(
    @SerializedName("action")
    val action: StripePaymentIntentAction,
    @SerializedName("error_code")
    val errorCode: String? = null
) : Serializable
