/*
 * Response that adds an optional token under the JSON key token to BaseResponse.
 */
package net.quamera.business.lib.data.utils

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class IterableJwtResponse(@SerializedName("token") val token: String? = null) : BaseResponse()
