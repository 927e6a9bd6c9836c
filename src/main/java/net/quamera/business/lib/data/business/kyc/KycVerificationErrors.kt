/*
 * Describes one verification error as field, code and description strings. MarketPayParams carries
 * a list of these under verification.
 */
package net.quamera.business.lib.data.business.kyc

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class KycVerificationErrors(
    @SerializedName("field")
    var field: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("description")
    var description: String? = null
) : Serializable
