/*
 * Reads a share link from the share_link key, left null when absent, alongside the fields
 * inherited from BaseResponse.
 */
package net.quamera.business.lib.connection.response.business.nails

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class GetNailsShareLinkResponse(
    @SerializedName("share_link") val shareLink: String? = null
) : BaseResponse()
