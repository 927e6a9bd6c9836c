/*
 * Carries the traveling address, coordinates and price under the same JSON keys as
 * AppointmentTraveling, leaving out policy and formatted_price. The two secondary constructors
 * fill it from an AppointmentTraveling or from a Location with a separate price. Price is the only
 * var, so it can be changed after construction while the other fields cannot.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.Location

data class AppointmentTravelingParams(
        @SerializedName("address_line_1")
        val addressLine1: String? = null,
        @SerializedName("apartment_number")
        val apartmentNumber: String? = null,
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("zipcode")
        val zipCode: String? = null,
        @SerializedName("price")
        var price: Double? = null,
        @SerializedName("latitude")
        val latitude: Double? = null,
        @SerializedName("longitude")
        val longitude: Double? = null
) : Serializable {
        /**
         * A null appointmentTraveling leaves every field null.
         */
        constructor(appointmentTraveling: AppointmentTraveling?) : this(
                addressLine1 = appointmentTraveling?.addressLine1,
                apartmentNumber = appointmentTraveling?.apartmentNumber,
                city = appointmentTraveling?.city,
                zipCode = appointmentTraveling?.zipCode,
                price = appointmentTraveling?.price,
                latitude = appointmentTraveling?.latitude,
                longitude = appointmentTraveling?.longitude
        )

        /**
         * A null location leaves the address fields and both coordinates null while price is still
         * set. A location without a coordinate nulls only latitude and longitude.
         */
        constructor(location: Location?, price: Double?) : this(
                addressLine1 = location?.address,
                apartmentNumber = location?.address2,
                city = location?.city,
                zipCode = location?.zipCode,
                price = price,
                latitude = location?.coordinate?.latitude,
                longitude = location?.coordinate?.longitude
        )
}
