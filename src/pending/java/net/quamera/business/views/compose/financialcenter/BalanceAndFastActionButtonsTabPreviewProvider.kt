package net.quamera.business.views.compose.financialcenter

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.financialcenter.MockedFinancialCenterHelper

/**
 * Feeds Compose previews of the balance and fast action buttons tab.
 */
class BalanceAndFastActionButtonsTabPreviewProvider: PreviewParameterProvider<BalanceAndFastActionButtonsTabParams> {

    /**
     * Each entry renders as its own preview, in this order: the default mocked overview, then one
     * with onboarding not completed, then one without withdraw eligibility. Each changes only that
     * flag. Callbacks are no-ops because previews need no click handling.
     */
    override val values: Sequence<BalanceAndFastActionButtonsTabParams> = sequenceOf(
        BalanceAndFastActionButtonsTabParams.create(
            overview = MockedFinancialCenterHelper.getOverviewResponse(),
            onWithdrawClicked = {},
            onDepositClicked = {},
            onBalanceTooltipClicked = {},
            onWithdrawTooltipClicked = {},
            onDepositTooltipClicked= {}
        ),
        BalanceAndFastActionButtonsTabParams.create(
            overview = MockedFinancialCenterHelper.getOverviewResponse(onboardingCompleted = false),
            onWithdrawClicked = {},
            onDepositClicked = {},
            onBalanceTooltipClicked = {},
            onWithdrawTooltipClicked = {},
            onDepositTooltipClicked= {}
        ),
        BalanceAndFastActionButtonsTabParams.create(
            overview = MockedFinancialCenterHelper.getOverviewResponse(withdrawEligible = false),
            onWithdrawClicked = {},
            onDepositClicked = {},
            onBalanceTooltipClicked = {},
            onWithdrawTooltipClicked = {},
            onDepositTooltipClicked= {}
        ),
    )
}
