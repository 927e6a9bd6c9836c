/*
 * Wraps a list of amenities under the JSON key "amenities" for Gson.
 */
package net.quamera.business.lib.data.business.amenities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AmenitiesParams(
        @SerializedName("amenities") var amenities: ArrayList<Amenity>
) : Serializable
