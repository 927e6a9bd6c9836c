/*
 * Maps resource ids to their availability, kept separately for staffers and appliances.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ResourcesAvailabilityMapping(
        @SerializedName("staffers")
        val staffersAvailability: Map<Int, ResourceAvailability>? = null,
        @SerializedName("appliances")
        val appliancesAvailability: Map<Int, ResourceAvailability>? = null
) : Serializable {

    /**
     * The entry under key -1 holds the result for any staffer; it is null when the map or that key
     * is missing.
     */
    val anyStafferAvailability: ResourceAvailability?
        get() = staffersAvailability?.get(-1)

    val anyApplianceAvailability: ResourceAvailability?
        get() = appliancesAvailability?.get(-1)
}
