package net.quamera.business.activities.financialcenter

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.financialcenter.FinancialCenterBalanceSummaryViewModel

@Suppress("FunctionName")
internal class FinancialCenterBalanceSummaryPreviewProvider :
    QuameraPreviewProvider<FinancialCenterBalanceSummaryViewModel>() {

    /**
     * The only preview; the lambda passes the mocked view model itself to
     * FinancialCenterBalanceSummary.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<FinancialCenterBalanceSummaryViewModel>
    ): Sequence<@Composable () -> FinancialCenterBalanceSummaryViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier { FinancialCenterBalanceSummary(this) },
    )
}
