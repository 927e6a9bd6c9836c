/*
 * Carries a poll name, the picked choice ids and optional text, written by Gson under snake_case
 * keys.
 */
package net.quamera.business.lib.data.polls

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PollParams(
	@SerializedName("poll_name")
	val pollName: String,

	@SerializedName("choice_ids")
	val choiceIds: List<Int>,

	@SerializedName("text")
	val text: String? = null
) : Serializable
