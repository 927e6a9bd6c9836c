/*
 * Holds the name string from the "name" key of a referrer lookup reply, null when the key is
 * absent.
 */
package net.quamera.business.lib.connection.response.business.referral

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

data class ReferrerNameFromCodeResponse(
    @SerializedName("name")
    val name: String? = null,
) : BaseResponse()
