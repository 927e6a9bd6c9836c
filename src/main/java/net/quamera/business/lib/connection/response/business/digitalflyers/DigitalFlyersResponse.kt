/*
 * Holds the digital flyers list read from the digital_flyers key, which is null by default when
 * the key is absent.
 */
package net.quamera.business.lib.connection.response.business.digitalflyers

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyer
import net.quamera.common.base.networking.response.BaseResponse

class DigitalFlyersResponse(

		@SerializedName("digital_flyers")
		val digitalFlyers: List<DigitalFlyer>? = null

) : BaseResponse()
