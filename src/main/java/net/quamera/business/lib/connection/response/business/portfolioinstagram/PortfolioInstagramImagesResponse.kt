/*
 * Holds one set of Instagram portfolio images from "images", plus the "next_page" string kept as
 * nextPageToken. Both may be null.
 */
package net.quamera.business.lib.connection.response.business.portfolioinstagram

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.portfolioinstagram.PortfolioInstagramImage
import net.quamera.common.base.networking.response.BaseResponse

class PortfolioInstagramImagesResponse(
    @SerializedName("images") val images: List<PortfolioInstagramImage>? = null,
    @SerializedName("next_page") val nextPageToken: String? = null,
) : BaseResponse()
