/*
 * Parameters holding only an optional cancellation reason, sent under the JSON key "reason".
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FrenchCertificationCancelReceiptParams(
    @SerializedName("reason") val reason: String? = null
) : Serializable
