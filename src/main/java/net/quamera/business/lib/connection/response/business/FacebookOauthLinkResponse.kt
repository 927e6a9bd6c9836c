/*
 * Carries the Facebook dialog URL parsed from the facebook_dialog_url key, or null when the key is
 * absent.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class FacebookOauthLinkResponse(
	@SerializedName("facebook_dialog_url")
	val facebookDialogUrl: String? = null
) : BaseResponse()
