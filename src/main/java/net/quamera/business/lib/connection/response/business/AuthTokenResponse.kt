/*
 * Carries one nullable token read from the "auth_token" key.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class AuthTokenResponse(
		@SerializedName("auth_token") val authToken: String? = null
) : BaseResponse()
