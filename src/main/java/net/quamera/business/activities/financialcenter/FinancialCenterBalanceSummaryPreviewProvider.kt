/*
 * Supplies Compose previews with a single mocked FinancialCenterBalanceSummaryViewModel:
 * provideValues asks the factory handed in by the QuameraPreviewProvider base class for a
 * supplier, giving it a separately declared init lambda, and returns that supplier as a
 * one-element sequence.
 */
package net.quamera.business.activities.financialcenter

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.financialcenter.FinancialCenterBalanceSummaryViewModel

@Suppress("FunctionName")
internal class FinancialCenterBalanceSummaryPreviewProvider :
    QuameraPreviewProvider<FinancialCenterBalanceSummaryViewModel>() {

    /**
     * The only preview; the lambda starts the mocked view model with a mocked balance
     * summary.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<FinancialCenterBalanceSummaryViewModel>
    ): Sequence<@Composable () -> FinancialCenterBalanceSummaryViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(viewModelInit = ComposableSingletonsFinancialCenterBalanceSummaryActivityKt.mockedBalanceSummaryPreviewInit),
    )
}
