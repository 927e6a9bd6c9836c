/*
 * Gson maps the JSON into address, city and zip code strings, and any of them may be null.
 */
package net.quamera.business.lib.connection.response.utils

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.Location
import net.quamera.common.base.networking.response.BaseResponse

data class GeocoderReverseResponse(
        @SerializedName("address")
        val address: String? = null,
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("zip")
        val zipCode: String? = null,
) : BaseResponse() {
    /**
     * Builds a new Location on every read and passes the three fields through unchanged, nulls
     * included.
     */
    val location: Location
        get() = Location(
                address = address,
                city = city,
                zipCode = zipCode
        )
}
