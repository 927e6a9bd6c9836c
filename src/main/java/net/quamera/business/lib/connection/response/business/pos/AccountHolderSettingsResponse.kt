/*
 * Wraps the reply's "settings" object, which Gson parses into an AccountHolderSettings instance or
 * leaves null.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class AccountHolderSettingsResponse(
	@SerializedName("settings") val settings: AccountHolderSettings? = null,
) : BaseResponse()
