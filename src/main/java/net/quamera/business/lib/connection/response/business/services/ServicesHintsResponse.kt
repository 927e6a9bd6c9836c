/*
 * Gson-mapped reply with a nullable list of service hints and the integer suggested_min_services.
 * That integer defaults to 0, so it reads as 0 when the key is missing.
 */
package net.quamera.business.lib.connection.response.business.services

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.services.ServiceHint
import net.quamera.common.base.networking.response.BaseResponse

data class ServicesHintsResponse(
    @SerializedName("service_hints")
    val serviceHints: List<ServiceHint>? = null,
    @SerializedName("suggested_min_services")
    val suggestedMinServices: Int = 0
) : BaseResponse()
