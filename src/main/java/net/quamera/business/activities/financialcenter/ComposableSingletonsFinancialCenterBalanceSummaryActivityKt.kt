/*
 * Holds a composable extension on the balance summary view model that starts it with an entry
 * object built from the mocked balance summary.
 */
package net.quamera.business.activities.financialcenter

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.financialcenter.MockedFinancialCenterHelper
import net.quamera.business.mvvm.financialcenter.FinancialCenterBalanceSummaryViewModel

internal object ComposableSingletonsFinancialCenterBalanceSummaryActivityKt {
  val mockedBalanceSummaryPreviewInit: @Composable FinancialCenterBalanceSummaryViewModel.() -> Unit = {
        start(FinancialCenterBalanceSummaryViewModel.EntryDataObject(MockedFinancialCenterHelper.getBalanceSummary()))
      }
}
