/*
 * Reports whether French certification is enabled, plus the software name and version; Gson maps
 * the snake_case keys, so an absent flag reads false and absent names null.
 */
package net.quamera.business.lib.connection.response.business.frenchcertification

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class FrenchCertificationSettingsResponse(
        @SerializedName("french_certification_enabled")
        val frenchCertificationEnabled: Boolean = false,
        @SerializedName("software_name")
        val softwareName: String? = null,
        @SerializedName("software_version")
        val softwareVersion: String? = null
) : BaseResponse()
