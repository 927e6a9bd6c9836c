/*
 * Holds the hashtag strings read from the digital_flyer_hashtags key, and the list is null by
 * default.
 */
package net.quamera.business.lib.connection.response.business.digitalflyers

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class DigitalFlyerHashTagsResponse(

		@SerializedName("digital_flyer_hashtags")
		var tags: List<String>? = null

) : BaseResponse()
