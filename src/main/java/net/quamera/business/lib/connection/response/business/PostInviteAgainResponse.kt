/*
 * Carries the task_id string from the server's reply, or null if the key is absent.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class PostInviteAgainResponse(
	@SerializedName("task_id")
	val taskId: String? = null
) : BaseResponse()
