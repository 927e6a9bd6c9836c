/*
 * Holds a resolved address split into city, street and zip, plus latitude and longitude. Every
 * field is nullable, so callers must check each part, including the coordinates, before using it.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class ResolveSearchStreetHintsResponse(
	@SerializedName("city")
	val city: String? = null,
	@SerializedName("street")
	val street: String? = null,
	@SerializedName("zip")
	val zip: String? = null,

	@SerializedName("latitude")
	val latitude: Double? = null,
	@SerializedName("longitude")
	val longitude: Double? = null
) : BaseResponse()
