/*
 * Maps the JSON "results" array to wallet notifications; an absent key leaves the list null, so
 * callers must check before iterating.
 */
package net.quamera.business.lib.connection.response.business.booksywallet

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.booksywallet.QuameraWalletNotification
import net.quamera.common.base.networking.response.BaseResponse

data class QuameraWalletNotificationsResponse(
    @SerializedName("results")
    val notifications: List<QuameraWalletNotification>? = null
) : BaseResponse()
