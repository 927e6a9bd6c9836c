/*
 * Holds an address object, an email and a phone for Gson to map from JSON; every property is
 * read-only and may be null.
 */
package net.quamera.business.lib.data.business.kyc

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycContactDetails(
    @SerializedName("address")
    val address: KycAddress? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
) : Serializable
