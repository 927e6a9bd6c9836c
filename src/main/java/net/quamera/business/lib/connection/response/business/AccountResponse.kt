/*
 * Holds the result of an account call: an access token, the staff record read from the "account"
 * key, a superuser value kept as a String, and a first-login flag. The flag defaults to false.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.Staff
import net.quamera.common.base.networking.response.BaseResponse

class AccountResponse(
        @SerializedName("access_token") val accessToken: String? = null,
        @SerializedName("account") val staff: Staff? = null,
        @SerializedName("superuser") val superuser: String? = null,
        @SerializedName("first_login") val firstLogin: Boolean = false
) : BaseResponse()
