/*
 * Gathers a wallet overview from one JSON body: verification status, balance summary, payout
 * details and action buttons, each read by Gson from its own snake_case key.
 */
package net.quamera.business.lib.connection.response.business.booksywallet

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.booksywallet.QuameraWalletActionButton
import net.quamera.business.lib.data.booksywallet.QuameraWalletBalanceSummary
import net.quamera.business.lib.data.booksywallet.QuameraWalletKycStatus
import net.quamera.business.lib.data.booksywallet.QuameraWalletPayoutDetails
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Every field defaults to null, so a body missing any key still parses, and each part must be
 * null-checked on its own.
 */
data class QuameraWalletOverviewResponse(
    @SerializedName("kyc_status")
    val kycStatus: QuameraWalletKycStatus? = null,
    @SerializedName("balance")
    val balanceSummary: QuameraWalletBalanceSummary? = null,
    @SerializedName("payout")
    val payoutDetails: QuameraWalletPayoutDetails? = null,
    @SerializedName("action_buttons")
    val actionButtons: List<QuameraWalletActionButton>? = null
) : BaseResponse()
