/*
 * Holds one page of payouts from "results" and a "has_next_page" flag; a missing flag defaults to
 * false, so paging stops there.
 */
package net.quamera.business.lib.connection.response.business.booksywallet

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.booksywallet.QuameraWalletPayout
import net.quamera.common.base.networking.response.BaseResponse

data class QuameraWalletPayoutsResponse(
    @SerializedName("has_next_page")
    val hasNextPage: Boolean = false,
    @SerializedName("results")
    val payouts: List<QuameraWalletPayout>? = null
) : BaseResponse()
