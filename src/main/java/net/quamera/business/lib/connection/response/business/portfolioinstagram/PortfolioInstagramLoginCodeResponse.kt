/*
 * Reads a single "access_token" string from the reply into accessToken, which stays nullable for
 * callers to check.
 */
package net.quamera.business.lib.connection.response.business.portfolioinstagram

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class PortfolioInstagramLoginCodeResponse(
	@SerializedName("access_token") val accessToken: String? = null
) : BaseResponse()
