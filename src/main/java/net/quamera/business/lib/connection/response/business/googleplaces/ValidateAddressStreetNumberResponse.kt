/*
 * Holds a street-number validation reply with the same keys and types as ValidateAddressResponse,
 * read by Gson into fields that default to null.
 */
package net.quamera.business.lib.connection.response.business.googleplaces

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.googleplaces.AddressComponents
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.common.base.networking.response.BaseResponse

/**
 * When the is_valid key is absent, isValid keeps its false default, so the address counts as
 * invalid.
 */
data class ValidateAddressStreetNumberResponse(
    @SerializedName("is_valid") val isValid: Boolean = false,
    @SerializedName("response_id") val responseId: String? = null,
    @SerializedName("formatted_address") val formattedAddress: String? = null,
    @SerializedName("location") val location: Coordinate? = null,
    @SerializedName("address_lines") val addressLines: List<String>? = null,
    @SerializedName("address_components") val addressComponents: AddressComponents? = null,
) : BaseResponse()
