/*
 * Holds one optional base renting venue from the JSON key "venue"; as a data class, equality
 * compares only that property.
 */
package net.quamera.business.lib.connection.response.business.venue

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.venue.BaseRentingVenue
import net.quamera.common.base.networking.response.BaseResponse

data class VenueSearchResponse(
    @SerializedName("venue")
    val venue: BaseRentingVenue? = null
) : BaseResponse()
