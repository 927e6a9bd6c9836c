/*
 * Holds a parsed server reply with one optional renting venue object, read from the JSON key
 * "renting_venue".
 */
package net.quamera.business.lib.connection.response.business.venue

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.venue.RentingVenue
import net.quamera.common.base.networking.response.BaseResponse

class VenueResponse(
    @SerializedName("renting_venue")
    val rentingVenue: RentingVenue? = null
) : BaseResponse()
