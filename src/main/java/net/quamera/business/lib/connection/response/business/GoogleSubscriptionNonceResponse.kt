/*
 * Holds a nonce token and an account identifier for a Google subscription flow, both read from
 * their own keys and both null when the server leaves them out.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class GoogleSubscriptionNonceResponse(
	@SerializedName("token")
	val nonceToken: String? = null,
	@SerializedName("obfuscated_account_id")
	val obfuscatedAccountId: String? = null) : BaseResponse()
