/*
 * Holds three nullable flags read by Gson, null when the JSON gives no value; the JSON key
 * calendar maps to allCalendars.
 */
package net.quamera.business.lib.data.resources

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse

data class PermissionOverrides(
	@SerializedName("calendar")
	val allCalendars: Boolean? = null,

	@SerializedName("checkout")
	val checkout: Boolean? = null,

	@SerializedName("client_info")
	val clientInfo: Boolean? = null
) : BaseResponse()
