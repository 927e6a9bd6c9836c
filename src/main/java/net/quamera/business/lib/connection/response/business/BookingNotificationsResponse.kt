/*
 * Data class that carries only a business version number, which defaults to 0.0.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class BookingNotificationsResponse(
		@SerializedName("business_version") val businessVersion: Double = 0.0
) : BaseResponse()
