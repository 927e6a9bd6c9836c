/*
 * Holds a poll read by Gson under the snake_case keys shown: its name, its texts and its
 * PollChoice list, and how many choices may be picked, 1 by default.
 */
package net.quamera.business.lib.data.polls

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

class Poll(
	@SerializedName("id")
	val id: Int = 0,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("choices")
	val choices: List<PollChoice>? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("additional_description")
	val additionalDescription: String? = null,

	@SerializedName("max_selections")
	val maxSelections: Int = 1
) : BaseResponse()
