/*
 * Holds three display strings from the reply, "line", "rates" and "fee_line", each nullable, with
 * no parsing of their contents.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class PosPayByAppInfoResponse(
	@SerializedName("line") val line: String? = null,
	@SerializedName("rates") val rates: String? = null,
	@SerializedName("fee_line") val feeLine: String? = null,
) : BaseResponse()
