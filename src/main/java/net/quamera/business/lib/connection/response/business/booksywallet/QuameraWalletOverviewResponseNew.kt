/*
 * Parses an overview body holding only a staffer balance and an FAQ link string, read from
 * "staffer_balance" and "faq_url"; both stay null when absent.
 */
package net.quamera.business.lib.connection.response.business.booksywallet

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.booksywallet.QuameraWalletStafferBalance
import net.quamera.common.base.networking.response.BaseResponse

data class QuameraWalletOverviewResponseNew(
    @SerializedName("staffer_balance")
    val stafferBalance: QuameraWalletStafferBalance? = null,
    @SerializedName("faq_url")
    val faqUrl: String? = null
) : BaseResponse()
