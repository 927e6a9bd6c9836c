/*
 * Gson-mapped reply holding service hints under the JSON key suggestions. The list stays null if
 * the key is missing.
 */
package net.quamera.business.lib.connection.response.business.services

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.services.ServiceHint
import net.quamera.common.base.networking.response.BaseResponse

class ServiceHintsResponse(
    @SerializedName("suggestions")
    val suggestions: List<ServiceHint>? = null
) : BaseResponse()
