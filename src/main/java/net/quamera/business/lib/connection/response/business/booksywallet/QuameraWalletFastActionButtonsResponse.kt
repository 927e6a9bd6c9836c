/*
 * Holds the action buttons read from a JSON body's "action_buttons" key; a missing key leaves the
 * list null rather than empty.
 */
package net.quamera.business.lib.connection.response.business.booksywallet

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButton
import net.quamera.common.base.networking.response.BaseResponse

data class QuameraWalletFastActionButtonsResponse(
    @SerializedName("action_buttons")
    val actionButtons: List<QuameraWalletActionButton>? = null
) : BaseResponse()
