/*
 * Builds four Compose previews of FinancialCenterViewModel from one mocked overview request: the
 * default view, the transactions tab, that tab's payouts sub-tab, and an inactive KYC status. Each
 * supplier calls start with a mocked entry object, then runs an optional extra action.
 */
package net.quamera.business.activities.financialcenter

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.financialcenter.FinancialCenterKycStatus
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.financialcenter.FinancialCenterMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.financialcenter.FinancialCenterViewModel

@Suppress("FunctionName")
internal class FinancialCenterPreviewProvider : QuameraPreviewProvider<FinancialCenterViewModel>() {

    /**
     * Every variant shares this mocked overview request, differing only
     * in KYC status and later actions.
     */
    private fun MockedViewModelSupplierFactory<FinancialCenterViewModel>.startViewModel(
        kycStatus: FinancialCenterKycStatus = FinancialCenterKycStatus.ACTIVE,
        extraAction: FinancialCenterViewModel.() -> Unit = {},
    ) = getMockedViewModelSupplier(
        FinancialCenterMocked.run { MockRequestsResolver().mockOverviewRequest(
            kycStatus,
        ) },
    ) {
        // Runs before extraAction, so every tab change in provideValues acts on an already started
        // view model.
        start(FinancialCenterMocked.createEntryDataObject())
        extraAction()
    }

    /**
     * Sequence order sets preview order; only the last entry passes a KYC status, the rest default
     * to ACTIVE.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<FinancialCenterViewModel>
    ): Sequence<@Composable () -> FinancialCenterViewModel> = sequenceOf(
        factory.startViewModel(),
        factory.startViewModel {
            onTabSelected(FinancialCenterViewModel.FinancialCenterTab.TRANSACTIONS)
        },
        factory.startViewModel {
            // Selects the transactions tab first, then the payouts sub-tab within it.
            onTabSelected(FinancialCenterViewModel.FinancialCenterTab.TRANSACTIONS)
            onTransactionsTabClicked(FinancialCenterViewModel.State.Transactions.Tab.PAYOUTS)
        },
        factory.startViewModel(FinancialCenterKycStatus.INACTIVE),
    )
}
