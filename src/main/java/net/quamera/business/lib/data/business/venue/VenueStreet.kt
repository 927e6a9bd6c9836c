/*
 * Pairs a street hint with a venue. The venue is typed as BaseRentingVenue, so only the core venue
 * fields are read.
 */
package net.quamera.business.lib.data.business.venue

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.StreetHint

class VenueStreet(
    @SerializedName("hint")
    val hint: StreetHint? = null,
    @SerializedName("venue")
    val venue: BaseRentingVenue? = null
) : Serializable
