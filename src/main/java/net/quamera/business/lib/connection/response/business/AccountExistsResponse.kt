/*
 * Reports whether an account exists and which profile types it has. A missing flag reads as false,
 * and the profile list stays null.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.AccountExistsProfileType
import net.quamera.common.base.networking.response.BaseResponse

data class AccountExistsResponse(
        @SerializedName("account_exists") val accountExists: Boolean = false,
        @SerializedName("profile_type") val profileType: List<AccountExistsProfileType>? = null
): BaseResponse()
