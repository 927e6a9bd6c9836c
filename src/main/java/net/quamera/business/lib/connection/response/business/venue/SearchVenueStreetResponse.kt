/*
 * Holds a parsed street search reply whose optional list of venue street entries comes from the
 * JSON key "hints".
 */
package net.quamera.business.lib.connection.response.business.venue

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.venue.VenueStreet
import net.quamera.common.base.networking.response.BaseResponse

class SearchVenueStreetResponse(
    @SerializedName("hints")
    val hints: List<VenueStreet>? = null
) : BaseResponse()
