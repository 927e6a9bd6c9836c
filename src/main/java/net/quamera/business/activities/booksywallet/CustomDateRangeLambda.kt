/*
 * Provides one receiver lambda that starts a date selector view model in CUSTOM range mode, with
 * both endpoints taken from MockedQuameraWalletHelper.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.booksywallet.QuameraWalletDateRange
import net.quamera.business.mvvm.base.mocks.booksywallet.MockedQuameraWalletHelper
import net.quamera.business.mvvm.booksywallet.QuameraWalletDateSelectorViewModel

// Starts a mocked date selector view model with a custom date range
internal object CustomDateRangeLambda {
    /**
     * The endpoints are fetched each time the lambda runs and passed as from, then to.
     */
    val content: @Composable QuameraWalletDateSelectorViewModel.() -> Unit = {
        start(
            QuameraWalletDateSelectorViewModel.EntryDataObject(
                QuameraWalletDateRange.CUSTOM,
                MockedQuameraWalletHelper.getCustomDateFrom(),
                MockedQuameraWalletHelper.getCustomDateTo()
            )
        )
    }
}
