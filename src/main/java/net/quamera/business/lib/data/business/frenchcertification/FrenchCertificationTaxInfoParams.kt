/*
 * Gson-mapped, Serializable body of issuer tax and address details, where each property is an
 * optional string that defaults to null.
 */
package net.quamera.business.lib.data.business.frenchcertification

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FrenchCertificationTaxInfoParams(

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("tax_id_number")
    val taxIdNumber: String? = null,

    @SerializedName("siret")
    val siret: String? = null,

    @SerializedName("naf_code_of_the_issuer")
    val nafCode: String? = null,

    @SerializedName("address")
    val address: String? = null,

    @SerializedName("city")
    val city: String? = null,

    @SerializedName("zip_code")
    val zipCode: String? = null,

    @SerializedName("country")
    val country: String? = null
) : Serializable
