/*
 * Name and location for a venue; both are optional, and Gson omits null fields when it writes
 * JSON.
 */
package net.quamera.business.lib.data.business.venue

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.Location

class VenueParams(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("location")
    val location: Location? = null
) : Serializable
