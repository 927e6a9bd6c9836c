package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

/**
 * This is a text returned from this call
 */
class NotificationTextResponse internal constructor(
    @SerializedName("text")
    var text: String? = null
) : BaseResponse()
