/*
 * Holds the parts of a street address under the JSON keys set by its Gson annotations; every part
 * is optional and defaults to null.
 */
package net.quamera.business.lib.data.business.googleplaces

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Used as the address components inside ValidateAddressParams.
 */
data class AddressComponents(@SerializedName("street_number") val streetNumber: String? = null,
                             @SerializedName("street") val street: String? = null,
                             @SerializedName("city") val city: String? = null,
                             @SerializedName("country") val country: String? = null,
                             @SerializedName("zipcode") val zipCode: String? = null,
                             @SerializedName("subpremise") val subpremise: String? = null
): Serializable
