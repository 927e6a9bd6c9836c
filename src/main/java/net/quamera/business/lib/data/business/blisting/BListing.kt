/*
 * Gson-mapped, Serializable record of a business listing. Every constructor parameter has a
 * default, so a JSON object missing any key still deserializes, giving id 0 and null for the other
 * fields.
 */
package net.quamera.business.lib.data.business.blisting

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.Location

data class BListing(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("location")
    val location: Location? = null,
    @SerializedName("cover_photo")
    val coverPhoto: String? = null,
    @SerializedName("primary_category")
    val primaryCategory: Int? = null
): Serializable
