/*
 * Print parameters with non-null defaults: an empty reason, and generate_empty_response true
 * unless the caller overrides it.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FrenchCertificationPrintReceiptParams(
    @SerializedName("reason") val reason: String = "",
    @SerializedName("generate_empty_response") val generateEmptyResponse: Boolean = true
) : Serializable
