/*
 * Gson-mapped reply pairing a status object with a list of ServiceCopilotSuggestion items. Both
 * fields are nullable, so a reply that has only a status, or neither field, still parses.
 */
package net.quamera.business.lib.connection.response.business.services

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.services.ServiceCopilotSuggestion
import net.quamera.business.lib.data.business.services.ServicesCopilotStatusResponse
import net.quamera.common.base.networking.response.BaseResponse

data class ServicesCopilotImportStatusResponse(
    @SerializedName("status")
    val status: ServicesCopilotStatusResponse? = null,
    @SerializedName("services")
    val services: List<ServiceCopilotSuggestion>? = null
) : BaseResponse()
