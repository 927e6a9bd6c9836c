/*
 * Gson maps the JSON into readiness and success flags, and each flag stays false when its field is
 * missing.
 */
package net.quamera.business.lib.connection.response.utils

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class CeleryTaskResponse(
        @SerializedName("is_ready")
        val isReady: Boolean = false,
        @SerializedName("is_successful")
        val isSuccessful: Boolean = false
) : BaseResponse()
