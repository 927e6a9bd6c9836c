/*
 * Postal address with an optional coordinate and time zone, mapped by field name for both Gson and
 * Firestore, with every field nullable.
 */
package net.quamera.business.lib.data

import com.google.firebase.firestore.PropertyName
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.cust.Coordinate

data class Location(

    @PropertyName("address")
    @SerializedName("address")
    val address: String? = null,

    @PropertyName("address2")
    @SerializedName("address2")
    val address2: String? = null,

    @PropertyName("address3")
    @SerializedName("address3")
    val address3: String? = null,

    @PropertyName("city")
    @SerializedName("city")
    val city: String? = null,

    @PropertyName("coordinate")
    @SerializedName("coordinate")
    val coordinate: Coordinate? = null,

    @JvmField
    @PropertyName("zipcode")
    @SerializedName("zipcode")
    val zipCode: String? = null,

    @JvmField
    @PropertyName("time_zone_name")
    @SerializedName("time_zone_name")
    val timeZone: String? = null,

    /** The room or desk inside a shared venue, sent with the business location. */
    @PropertyName("recipient")
    @SerializedName("recipient")
    val recipient: String? = null
) : Serializable {
    /**
     * True only when no usable position exists: the coordinate lacks latitude or longitude, and
     * address, city and zip are all null or empty. Address2, address3, time zone and recipient are
     * ignored. For example, a coordinate with both values gives false, while an empty city and
     * nothing else gives true.
     */
    fun isEmpty(): Boolean =
        (coordinate?.latitude == null || coordinate.longitude == null) &&
                address.isNullOrEmpty() &&
                city.isNullOrEmpty() &&
                zipCode.isNullOrEmpty()
}
