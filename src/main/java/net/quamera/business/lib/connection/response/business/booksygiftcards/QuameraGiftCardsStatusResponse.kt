/*
 * Wraps the gift-card status that Gson reads from the status key; if that key is absent, status
 * stays null.
 */
package net.quamera.business.lib.connection.response.business.booksygiftcards

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.booksygiftcards.QuameraGiftCardsStatus
import net.quamera.common.base.networking.response.BaseResponse

data class QuameraGiftCardsStatusResponse(
    @SerializedName("status")
    val status: QuameraGiftCardsStatus? = null
) : BaseResponse()
