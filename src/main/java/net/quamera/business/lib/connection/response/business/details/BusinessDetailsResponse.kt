/*
 * Maps a business details reply onto the business record, the optional current staffer and the
 * service color palette, with Gson reading each field from its SerializedName key.
 */
package net.quamera.business.lib.connection.response.business.details

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.business.lib.data.resources.CurrentStaffer
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Only businessDetails lacks a default value, so the staffer and palette default to null.
 */
class BusinessDetailsResponse(

		@SerializedName("business")
		val businessDetails: BusinessDetails,

		@SerializedName("current_staffer")
		val currentStaffer: CurrentStaffer? = null,

		@SerializedName("service_color_palette")
		val serviceColorPaletteType: ServiceColorPaletteType? = null

) : BaseResponse()
