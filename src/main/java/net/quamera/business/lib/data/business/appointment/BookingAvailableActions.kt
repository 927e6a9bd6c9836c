/*
 * Holds one flag per action, such as confirm, cancel or no_show, read from the booking's JSON
 * "actions" object. Each flag is false when its key is absent.
 */
package net.quamera.business.lib.data.business.appointment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookingAvailableActions(
	@SerializedName("confirm") val confirm: Boolean = false,
	@SerializedName("decline") val decline: Boolean = false,
	@SerializedName("cancel") val cancel: Boolean = false,
	@SerializedName("no_show") val noShow: Boolean = false,
	@SerializedName("cancel_no_show") val cancelNoShow: Boolean = false,
	@SerializedName("accept") val accept: Boolean = false,
	@SerializedName("change") val change: Boolean = false
) : Serializable
