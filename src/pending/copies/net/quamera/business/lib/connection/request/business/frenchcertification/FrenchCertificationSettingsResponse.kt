/*
 * Settings response holding a single flag; a missing french_certification_enabled key leaves it
 * false.
 */
package net.quamera.business.lib.connection.request.business.frenchcertification

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.connection.response.BaseResponse

data class FrenchCertificationSettingsResponse(
        @SerializedName("french_certification_enabled")
        val frenchCertificationEnabled: Boolean = false
) : BaseResponse()
