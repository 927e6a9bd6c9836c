/*
 * Holds one amenity's key, display label and on/off flag, mapped to JSON by Gson.
 */
package net.quamera.business.lib.data.business.amenities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Amenity(
        @SerializedName("key") var key: String? = null,
        @SerializedName("label") var label: String? = null,
        @SerializedName("value") var value: Boolean = false
) : Serializable
