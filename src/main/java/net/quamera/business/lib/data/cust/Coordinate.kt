/*
 * Latitude and longitude pair from JSON; either is null when its key is absent or null.
 */
package net.quamera.business.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Coordinate(
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null
) : Serializable
