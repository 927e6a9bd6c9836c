/*
 * Wraps the top-level "errors" JSON object, which stays null when the payload lacks that key.
 */
package net.quamera.business.lib.data.business.kyc.errors

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycErrors(
    @SerializedName("errors")
    val errors: KycErrorsTree? = null
) : Serializable
