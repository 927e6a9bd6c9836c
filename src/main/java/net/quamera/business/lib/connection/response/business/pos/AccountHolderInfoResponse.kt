/*
 * Response returned by both account-holder calls; providers is null when the JSON has no providers
 * key.
 */
package net.quamera.business.lib.connection.response.business.pos

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class AccountHolderInfoResponse(
    @SerializedName("providers")
    val providers: PaymentProvider? = null
) : BaseResponse()
