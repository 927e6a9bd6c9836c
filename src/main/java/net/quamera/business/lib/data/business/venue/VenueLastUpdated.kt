/*
 * Records when a venue was last updated and the name of the contractor who updated it.
 */
package net.quamera.business.lib.data.business.venue

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import net.quamera.business.lib.utils.DateFormatUtils

class VenueLastUpdated(
    @SerializedName("updated")
    val updated: String? = null,
    @SerializedName("contractor_name")
    val contractorName: String? = null
) : Serializable {
    /**
     * Parses updated through DateFormatUtils on every read; the result is not cached.
     */
    val updatedAsDate: Date?
        get() = DateFormatUtils.getStringAsDate(updated)
}
