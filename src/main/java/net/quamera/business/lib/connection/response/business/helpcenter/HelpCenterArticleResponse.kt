/*
 * Maps a help center article payload from the JSON "data" key onto a BaseResponse subclass,
 * leaving it null when absent.
 */
package net.quamera.business.lib.connection.response.business.helpcenter

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.helpcenter.HelpCenterArticleData
import net.quamera.common.base.networking.response.BaseResponse

class HelpCenterArticleResponse(@SerializedName("data") val data: HelpCenterArticleData? = null): BaseResponse()
