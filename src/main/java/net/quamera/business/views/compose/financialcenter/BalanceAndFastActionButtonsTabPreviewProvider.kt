package net.quamera.business.views.compose.financialcenter

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.lib.connection.response.business.financialcenter.FinancialCenterOverviewResponse
import net.quamera.business.mvvm.base.mocks.financialcenter.MockedFinancialCenterHelper

/**
 * Feeds Compose previews of the balance and fast action buttons tab.
 */
class BalanceAndFastActionButtonsTabPreviewProvider: PreviewParameterProvider<BalanceAndFastActionButtonsTabParams> {

    /**
     * Each entry renders as its own preview, in this order: the default mocked overview, then one
     * without the balance summary, then one without action buttons. Each changes only that flag.
     * Callbacks are no-ops because previews need no click handling.
     */
    override val values: Sequence<BalanceAndFastActionButtonsTabParams> = listOfNotNull(
        create(MockedFinancialCenterHelper.getOverviewResponse()),
        create(MockedFinancialCenterHelper.getOverviewResponse(withBalanceSummary = false)),
        create(MockedFinancialCenterHelper.getOverviewResponse(withActionButtons = false)),
    ).asSequence()

    private fun create(overviewResponse: FinancialCenterOverviewResponse) =
        BalanceAndFastActionButtonsTabParams.create(
            overviewResponse = overviewResponse,
            onBalanceHintClicked = {},
            onFastPayoutClicked = {},
            onNoShowProtectionClicked = {},
            onTapToPayClicked = {},
            onQuameraGiftCardsClicked = {},
        )
}
