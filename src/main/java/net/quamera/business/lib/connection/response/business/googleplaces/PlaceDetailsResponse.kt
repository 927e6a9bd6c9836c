/*
 * Holds a place-details reply as Gson reads it. Each snake_case key named in SerializedName maps
 * to a nullable field, which stays null when the reply leaves that key out.
 */
package net.quamera.business.lib.connection.response.business.googleplaces

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.googleplaces.AddressComponents
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor for Gson to build
 * from.
 */
data class PlaceDetailsResponse(
    @SerializedName("place_id") val placeId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("formatted_address") val formattedAddress: String? = null,
    @SerializedName("location") val location: Coordinate? = null,
    @SerializedName("address_components") val addressComponents: AddressComponents? = null,
    @SerializedName("address_lines") val addressLines: List<String>? = null,
    @SerializedName("administrative_area") val administrativeArea: String? = null,
) : BaseResponse()
