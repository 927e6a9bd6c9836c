/*
 * Carries the list of polls read from the reply's "polls" key, which is null by default.
 */
package net.quamera.business.lib.connection.response.business.polls

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.polls.Poll
import net.quamera.common.base.networking.response.BaseResponse

class PollsResponse(
	@SerializedName("polls") val polls: List<Poll>? = null

) : BaseResponse()
