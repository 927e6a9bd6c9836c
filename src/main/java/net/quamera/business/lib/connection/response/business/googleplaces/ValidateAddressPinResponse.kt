/*
 * Wraps the pin location object that Gson reads from the pin_location key; it stays null when the
 * reply omits that key.
 */
package net.quamera.business.lib.connection.response.business.googleplaces

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.googleplaces.ValidateAddressPinLocation
import net.quamera.common.base.networking.response.BaseResponse

data class ValidateAddressPinResponse(
    @SerializedName("pin_location") val pinLocation: ValidateAddressPinLocation? = null,
) : BaseResponse()
