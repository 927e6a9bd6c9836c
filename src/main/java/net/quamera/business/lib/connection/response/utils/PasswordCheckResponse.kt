/*
 * Gson maps the JSON into a common-password flag, which stays false when the field is missing.
 */
package net.quamera.business.lib.connection.response.utils

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class PasswordCheckResponse(
        @SerializedName("is_common_password")
        val isCommonPassword: Boolean = false
) : BaseResponse()
