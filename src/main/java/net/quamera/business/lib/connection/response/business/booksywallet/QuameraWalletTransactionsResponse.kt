/*
 * Reads wallet transactions from the "results" array together with a "next" string; both default
 * to null, so a body lacking either key still parses.
 */
package net.quamera.business.lib.connection.response.business.booksywallet

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.booksywallet.QuameraWalletTransaction
import net.quamera.common.base.networking.response.BaseResponse

data class QuameraWalletTransactionsResponse(
    @SerializedName("results")
    val transactions: List<QuameraWalletTransaction>? = null,
    @SerializedName("next")
    val next: String? = null
) : BaseResponse()
