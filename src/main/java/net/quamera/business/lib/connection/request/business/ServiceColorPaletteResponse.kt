/*
 * Response body for the color palette PUT. Gson maps the service_color_palette key onto
 * serviceColorPaletteType, which is null when that key is absent or null.
 */
package net.quamera.business.lib.connection.request.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.common.base.networking.response.BaseResponse

class ServiceColorPaletteResponse(

    @SerializedName("service_color_palette")
    val serviceColorPaletteType: ServiceColorPaletteType? = null
) : BaseResponse()
