/*
 * Describes the seller on a fiscal receipt: name, registration and tax identifiers, and postal
 * address, all optional strings.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key naf_code_of_the_issuer maps to the shorter property nafCode, so renaming either
 * side breaks the mapping.
 */
data class FiscalReceiptSellerData(
    @SerializedName("name") val name: String? = null,
    @SerializedName("siret") val siret: String? = null,
    @SerializedName("naf_code_of_the_issuer") val nafCode: String? = null,
    @SerializedName("tax_id_number") val taxIdNumber: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("zip_code") val zipCode: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("country_label") val countryLabel: String? = null
) : Serializable
