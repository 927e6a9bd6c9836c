/*
 * Core venue fields parsed by Gson; RentingVenue extends them with update details, and VenueStreet
 * embeds this type directly. The class is open so that subclasses reuse these annotated fields.
 */
package net.quamera.business.lib.data.business.venue

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.Location

open class BaseRentingVenue(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("cover_photo")
    val coverPhoto: String? = null,
    @SerializedName("thumbnail_photo")
    val thumbnailPhoto: String? = null,
    @SerializedName("primary_category_id")
    val primaryCategoryId: Int? = null,
    @SerializedName("location")
    val location: Location? = null
) : Serializable
