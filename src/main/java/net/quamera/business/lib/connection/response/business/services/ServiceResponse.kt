/*
 * Gson-mapped reply wrapping a single Service under the key service. The field is null when the
 * payload omits that key.
 */
package net.quamera.business.lib.connection.response.business.services

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.services.Service
import net.quamera.common.base.networking.response.BaseResponse

class ServiceResponse(
    @SerializedName("service")
    val service: Service? = null
) : BaseResponse()
