/*
 * Reply to a document image upload, reduced to one success flag.
 */
package net.quamera.business.lib.connection.response.business.kyc

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

/**
 * isOk stays false unless the JSON carries "ok": true.
 */
data class PostDocumentImageResponse(
    @SerializedName("ok") val isOk: Boolean = false
) : BaseResponse()
