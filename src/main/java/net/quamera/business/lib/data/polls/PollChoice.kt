/*
 * Holds one entry of a Poll's choices list, read by Gson; as a data class it compares, hashes and
 * copies by all five fields.
 */
package net.quamera.business.lib.data.polls

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PollChoice(
	@SerializedName("id")
	val id: Int = 0,

	@SerializedName("internal_name")
	val internalName: String? = null,

	@SerializedName("choice")
	val choice: String? = null,

	@SerializedName("description")
	val description: String? = null,

	@SerializedName("has_custom_text")
	val hasCustomText: Boolean = false
) : Serializable
