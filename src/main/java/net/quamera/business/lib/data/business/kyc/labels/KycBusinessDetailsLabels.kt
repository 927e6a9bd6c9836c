/*
 * One optional string per business details field (legal name, name, registration number and tax
 * id), each mapped by Gson.
 */
package net.quamera.business.lib.data.business.kyc.labels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycBusinessDetailsLabels(
    @SerializedName("legal_name")
    val legalName: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("registration_number")
    val registrationNumber: String? = null,
    @SerializedName("tax_id")
    val taxId: String? = null
) : Serializable
