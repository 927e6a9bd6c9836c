/*
 * Wraps a single message string from the message key, or null when the key is missing.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class MessageResponse(
	@SerializedName("message")
	val message: String? = null
	): BaseResponse()
