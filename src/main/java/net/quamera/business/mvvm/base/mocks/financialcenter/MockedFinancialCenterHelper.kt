package net.quamera.business.mvvm.base.mocks.financialcenter

import net.quamera.business.lib.connection.response.business.financialcenter.FinancialCenterOverviewResponse
import net.quamera.business.lib.data.financialcenter.FinancialCenterActionButton
import net.quamera.business.lib.data.financialcenter.FinancialCenterActionButtonType
import net.quamera.business.lib.data.financialcenter.FinancialCenterBalanceSummary
import net.quamera.business.lib.data.financialcenter.FinancialCenterKycStatus
import net.quamera.business.lib.data.financialcenter.FinancialCenterPayoutDetails
import net.quamera.business.mvvm.base.mocks.stripe.accountverification.MockedStripePayoutSettingsHelper

/**
 * Builds canned overview responses whose parts can be switched off one flag at a time. When their
 * flags are off, the balance summary and action buttons become null. Payout details always exist,
 * and only their date and method list shrink. Balance amounts are kept as constants so tests can
 * check the displayed values.
 */
object MockedFinancialCenterHelper {

    /**
     * The action button flag keeps or drops all three enabled buttons together, never a single
     * one. With both payout method flags off, payoutMethods is an empty list rather than null.
     */
    fun getOverviewResponse(
        kycStatus: FinancialCenterKycStatus = FinancialCenterKycStatus.ACTIVE,
        withBalanceSummary: Boolean = true,
        withActionButtons: Boolean = true,
        withCardPayoutMethod: Boolean = true,
        withBankPayoutMethod: Boolean = true,
        withNextPayoutDate: Boolean = true,
        payoutsActive: Boolean = true,
    ) = FinancialCenterOverviewResponse(
        kycStatus = kycStatus,
        balanceSummary = getBalanceSummary().takeIf { withBalanceSummary },
        payoutDetails = FinancialCenterPayoutDetails(
            nextPayoutDate = FinancialCenterMocked.NEXT_PAYOUT_DATE.takeIf { withNextPayoutDate },
            payoutMethods = buildList {
                // When both flags are on, the card method comes first and the bank account second.
                if (withCardPayoutMethod) add(MockedStripePayoutSettingsHelper.getCardPayoutMethod())
                if (withBankPayoutMethod) add(MockedStripePayoutSettingsHelper.getBankAccount())
            },
            payoutsActive = payoutsActive,
        ),
        actionButtons = listOf(
            FinancialCenterActionButton(
                type = FinancialCenterActionButtonType.FAST_PAYOUT,
                label = "Fast Payout",
                enabled = true,
            ),
            FinancialCenterActionButton(
                type = FinancialCenterActionButtonType.NO_SHOW_PROTECTION,
                label = "No-Show Protection",
                enabled = true,
            ),
            FinancialCenterActionButton(
                type = FinancialCenterActionButtonType.QUAMERA_GIFT_CARDS,
                label = "Quamera Gift Cards",
                enabled = true,
            )
        ).takeIf { withActionButtons },
    )

    /**
     * Amounts are already formatted display strings, not numbers.
     */
    fun getBalanceSummary() = FinancialCenterBalanceSummary(
        total = TOTAL_BALANCE,
        available = AVAILABLE_BALANCE,
        pending = PENDING_BALANCE,
    )

    /**
     * The total equals available plus pending: 3,322.10 + 397.90 = 3,720.00.
     */
    const val TOTAL_BALANCE = "$3,720.00"
    const val AVAILABLE_BALANCE = "$3,322.10"
    const val PENDING_BALANCE = "$397.90"
}
