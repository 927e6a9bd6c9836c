/*
 * Holds an address-validation reply read by Gson through the snake_case keys in each
 * SerializedName; every field except isValid is nullable and defaults to null.
 */
package net.quamera.business.lib.connection.response.business.googleplaces

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.googleplaces.AddressComponents
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.common.base.networking.response.BaseResponse

/**
 * isValid defaults to false, so a reply without is_valid reads as not valid.
 */
data class ValidateAddressResponse(
    @SerializedName("is_valid") val isValid: Boolean = false,
    @SerializedName("response_id") val responseId: String? = null,
    @SerializedName("formatted_address") val formattedAddress: String? = null,
    @SerializedName("location") val location: Coordinate? = null,
    @SerializedName("address_lines") val addressLines: List<String>? = null,
    @SerializedName("address_components") val addressComponents: AddressComponents? = null,
) : BaseResponse()
