/*
 * Reply body that Gson parses for business details. The business is required, while the current
 * staffer, service colour palette and service type marketing may be missing and then stay null.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.resources.CurrentStaffer
import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.business.lib.data.business.services.ServiceTypeMarketing

/**
 * The activate and the details endpoints both return this type.
 */
class BusinessDetailsResponse(
        @SerializedName("business") val businessDetails: BusinessDetails,
        @SerializedName("current_staffer") val currentStaffer: CurrentStaffer? = null,
        @SerializedName("service_color_palette") val serviceColorPaletteType: ServiceColorPaletteType? = null,
        @SerializedName("service_type_marketing") val serviceTypeMarketing: ServiceTypeMarketing? = null
) : BaseResponse()
