/*
 * Bundles the inputs for an address validation request: a coordinate, structured parts, free-form
 * lines and an area, all optional.
 */
package net.quamera.business.lib.data.business.googleplaces

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.cust.Coordinate

data class ValidateAddressParams(@SerializedName("location") val location: Coordinate? = null,
                                 @SerializedName("address_components") val addressComponents: AddressComponents? = null,
                                 @SerializedName("address_lines") val addressLines: List<String>? = null,
                                 @SerializedName("administrative_area") val administrativeArea: String? = null,
                                 @SerializedName("previous_response_id") val previousResponseId: String? = null,
): Serializable
