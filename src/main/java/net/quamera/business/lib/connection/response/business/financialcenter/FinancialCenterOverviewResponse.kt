/*
 * Maps a financial overview reply into four optional parts: KYC status, balance summary, payout
 * details and a list of action buttons, each read by Gson from its own JSON key.
 */
package net.quamera.business.lib.connection.response.business.financialcenter

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.financialcenter.FinancialCenterActionButton
import net.quamera.business.lib.data.financialcenter.FinancialCenterBalanceSummary
import net.quamera.business.lib.data.financialcenter.FinancialCenterKycStatus
import net.quamera.business.lib.data.financialcenter.FinancialCenterPayoutDetails

/**
 * Being a data class, its equals, hashCode and copy cover these four fields only, so fields
 * inherited from BaseResponse do not take part in comparison.
 */
data class FinancialCenterOverviewResponse(
        @SerializedName("kyc_status")
        val kycStatus: FinancialCenterKycStatus? = null,

        @SerializedName("balance")
        val balanceSummary: FinancialCenterBalanceSummary? = null,

        @SerializedName("payout")
        val payoutDetails: FinancialCenterPayoutDetails? = null,

        @SerializedName("action_buttons")
        val actionButtons: List<FinancialCenterActionButton>? = null
) : BaseResponse()
