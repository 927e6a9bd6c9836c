/*
 * Carries one detailed digital flyer from the digital_flyer key, and as a data class it gains
 * equals, hashCode and copy over that field.
 */
package net.quamera.business.lib.connection.response.business.digitalflyers

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerDetailed
import net.quamera.common.base.networking.response.BaseResponse

data class DigitalFlyerResponse(

		@SerializedName("digital_flyer")
		val digitalFlyer: DigitalFlyerDetailed? = null

) : BaseResponse()
