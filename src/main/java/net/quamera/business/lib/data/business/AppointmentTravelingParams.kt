/*
 * Holds an appointment's travel address, price and coordinates as a Serializable object that Gson
 * maps through the SerializedName keys. It can be built from an AppointmentTraveling or from a
 * Location with a separate price.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.appointment.AppointmentTraveling

data class AppointmentTravelingParams(
    @SerializedName("address_line_1") val addressLine1: String? = null,
    @SerializedName("apartment_number") val apartmentNumber: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("zipcode") val zipCode: String? = null,
    @SerializedName("price") var price: Double? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
) : Serializable {

    /**
     * Copies each field across by matching name. A null argument gives an instance whose fields
     * are all null.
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
     * Maps address to addressLine1 and address2 to apartmentNumber. A null location or coordinate
     * leaves the related fields null, but price is still kept.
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
