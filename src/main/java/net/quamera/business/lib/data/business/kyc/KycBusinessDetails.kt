/*
 * Holds a business's legal name, name and registration number, all mutable and nullable, for Gson
 * to map from JSON.
 */
package net.quamera.business.lib.data.business.kyc

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycBusinessDetails(
    @SerializedName("legal_name")
    var legalName: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("registration_number")
    var registrationNumber: String? = null,
) : Serializable
