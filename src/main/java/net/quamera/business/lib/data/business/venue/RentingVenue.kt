/*
 * Renting venue with its last-update details. The base fields are passed to BaseRentingVenue,
 * whose annotations map them, so only last_updated is declared here; the class is Serializable
 * through its parent.
 */
package net.quamera.business.lib.data.business.venue

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.Location

class RentingVenue(
    id: Int? = null,
    name: String? = null,
    coverPhoto: String? = null,
    thumbnailPhoto: String? = null,
    primaryCategoryId: Int? = null,
    location: Location? = null,
    @SerializedName("last_updated")
    val lastUpdated: VenueLastUpdated? = null,
    ) : BaseRentingVenue(id, name, coverPhoto, thumbnailPhoto, primaryCategoryId, location)
