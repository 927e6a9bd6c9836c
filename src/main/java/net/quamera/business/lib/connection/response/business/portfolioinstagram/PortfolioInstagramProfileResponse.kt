/*
 * Reads the "username" string from the reply into a nullable property that extends BaseResponse.
 */
package net.quamera.business.lib.connection.response.business.portfolioinstagram

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class PortfolioInstagramProfileResponse(
	@SerializedName("username") val username: String? = null
) : BaseResponse()
