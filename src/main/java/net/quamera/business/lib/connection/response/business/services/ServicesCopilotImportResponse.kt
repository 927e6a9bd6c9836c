/*
 * Carries only the request_id string from the server, alongside the BaseResponse fields. It is
 * null when the key is absent.
 */
package net.quamera.business.lib.connection.response.business.services

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class ServicesCopilotImportResponse(
    @SerializedName("request_id")
    val requestId: String? = null
) : BaseResponse()
