/*
 * Gson maps the JSON key "urls" to a nullable list of strings, and an absent key leaves it null.
 */
package net.quamera.business.lib.connection.response.business.boost

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class BoostClaimGenerateImageUploadUrlsResponse(
        @SerializedName("urls") val urls: List<String>? = null) : BaseResponse()
