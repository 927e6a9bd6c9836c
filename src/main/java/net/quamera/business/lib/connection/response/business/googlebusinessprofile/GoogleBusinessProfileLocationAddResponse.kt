/*
 * Carries the location id returned under the "location_id" key, which stays null when the response
 * omits it.
 */
package net.quamera.business.lib.connection.response.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class GoogleBusinessProfileLocationAddResponse(
    @SerializedName("location_id") val locationId: String? = null
) : BaseResponse()
