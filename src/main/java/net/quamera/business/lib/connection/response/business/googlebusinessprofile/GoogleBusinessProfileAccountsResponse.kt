/*
 * Carries the account list decoded from the "accounts" JSON key of a response.
 */
package net.quamera.business.lib.connection.response.business.googlebusinessprofile

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileAccount
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Data-class equality and copy cover only accounts, never state inherited from BaseResponse;
 * accounts stays null when the key is absent.
 */
data class GoogleBusinessProfileAccountsResponse(
    @SerializedName("accounts") val accounts: List<GoogleBusinessProfileAccount>? = null,
) : BaseResponse()
