/*
 * Carries the StreetHint suggestions sent under the hints key, and the list is null, not empty,
 * when the key is absent.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.StreetHint
import net.quamera.common.base.networking.response.BaseResponse

class SearchStreetHintsResponse(
	@SerializedName("hints")
	val hints: List<StreetHint>? = null) : BaseResponse()
