/*
 * Holds the company section of the account details; isTaxIdProvided defaults to false when the key
 * is missing.
 */
package net.quamera.business.lib.connection.response.business.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StripeCompanyDetails(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("is_tax_id_provided")
    val isTaxIdProvided: Boolean = false
) : Serializable
