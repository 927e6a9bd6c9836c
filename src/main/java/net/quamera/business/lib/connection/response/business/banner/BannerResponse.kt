/*
 * Maps a banner payload: the "banner" key becomes a BannerType and "additional_data" becomes
 * BannerAdditionalData, each left null independently when its key is missing.
 */
package net.quamera.business.lib.connection.response.business.banner

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.banner.BannerAdditionalData
import net.quamera.business.lib.data.business.banner.BannerType
import net.quamera.common.base.networking.response.BaseResponse

class BannerResponse(
    @SerializedName("banner")
    val bannerType: BannerType? = null,
    @SerializedName("additional_data")
    val additionalData: BannerAdditionalData? = null
) : BaseResponse()
