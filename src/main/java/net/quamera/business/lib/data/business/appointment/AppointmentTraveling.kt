/*
 * Holds the address, coordinates, price and policy of a traveling appointment, mapped to JSON keys
 * through Gson's SerializedName, and turns the address parts into either display text or a
 * Location. getAddressFormatted seeds a builder with the first address line and passes each later
 * part through appendWithDelimiter. That helper uses the builder's current length to decide
 * whether a delimiter is needed. translateToLocation copies only the address fields and
 * coordinates, so policy, price and formattedPrice stay behind.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.cust.Coordinate
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet

data class AppointmentTraveling(
        @SerializedName("policy")
        val policy: String? = null,

        @SerializedName("formatted_price")
        val formattedPrice: String? = null,

        @SerializedName("address_line_1")
        var addressLine1: String? = null,

        @SerializedName("apartment_number")
        var apartmentNumber: String? = null,

        @SerializedName("city")
        var city: String? = null,

        @SerializedName("zipcode")
        var zipCode: String? = null,

        @SerializedName("price")
        val price: Double? = null,

        @SerializedName("latitude")
        var latitude: Double? = null,

        @SerializedName("longitude")
        var longitude: Double? = null
) : Serializable {

        /**
         * The apartment is joined with ", " and the city and zip code each go on a new line. For
         * example, "12 Main St", "4B", "Springfield" and "12345" give "12 Main St,
         * 4B\nSpringfield\n12345".
         */
        fun getAddressFormatted(): String {
                val stringBuilder = StringBuilder(addressLine1 ?: "")
                appendWithDelimiter(stringBuilder, ", ", apartmentNumber)
                appendWithDelimiter(stringBuilder, "\n", city)
                appendWithDelimiter(stringBuilder, "\n", zipCode)
                return stringBuilder.toString()
        }

        fun translateToLocation(): Location {
                // Latitude and longitude go together through safeLet into one Coordinate rather
                // than being set as separate fields.
                return Location(
                        address = addressLine1,
                        address2 = apartmentNumber,
                        city = city,
                        coordinate = safeLet(latitude, longitude) { latitude, longitude ->
                                Coordinate(latitude, longitude)
                        },
                        zipCode = zipCode
                )
        }

        // Appends non-empty text, preceded by the delimiter unless the builder is still empty.
        private fun appendWithDelimiter(stringBuilder: StringBuilder, delimiter: String, text: String?) {
                if (text != null) {
                        StringUtils.letNotEmpty(text) {
                                // A delimiter is added only when the builder already has text, so
                                // no text starts with one. For example, a null addressLine1 with
                                // apartment "4B" gives "4B" rather than ", 4B".
                                if (stringBuilder.isNotEmpty()) {
                                        stringBuilder.append(delimiter)
                                }
                                stringBuilder.append(it)
                        }
                }
        }
}
