/*
 * Carries the list of locations decoded from the "locations" JSON key.
 */
package net.quamera.business.lib.connection.response.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocation
import net.quamera.common.base.networking.response.BaseResponse

/**
 * A null list means the key was absent, while an empty JSON array yields an empty list; equality
 * ignores BaseResponse fields.
 */
data class GoogleBusinessProfileLocationsResponse(
    @SerializedName("locations") val locations: List<GoogleBusinessProfileLocation>? = null,
) : BaseResponse()
