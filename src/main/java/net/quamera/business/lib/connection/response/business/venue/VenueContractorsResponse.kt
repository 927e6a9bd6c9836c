/*
 * Holds a parsed server reply carrying an optional list of venue contractors from the JSON key
 * "contractors", null when missing.
 */
package net.quamera.business.lib.connection.response.business.venue

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.venue.VenueContractor
import net.quamera.common.base.networking.response.BaseResponse

class VenueContractorsResponse(
    @SerializedName("contractors")
    val contractors: List<VenueContractor>? = null
) : BaseResponse()
