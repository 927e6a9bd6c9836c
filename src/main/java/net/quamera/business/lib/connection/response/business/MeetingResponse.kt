/*
 * Carries the meeting start URL from the start_url key, or null when the server sends none.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class MeetingResponse(
	@SerializedName("start_url")
	val startUrl: String? = null
	): BaseResponse()
