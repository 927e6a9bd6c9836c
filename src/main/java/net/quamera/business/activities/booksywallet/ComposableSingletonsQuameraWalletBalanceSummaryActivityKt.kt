/*
 * Supplies two receiver lambdas that start a balance summary view model with a summary from
 * MockedQuameraWalletHelper. They differ only in that the second passes
 * withAvailableForFastPayouts = false, while the first relies on the helper's default.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.booksywallet.MockedQuameraWalletHelper
import net.quamera.business.mvvm.booksywallet.QuameraWalletBalanceSummaryViewModel

// Entry data used to start mocked view models for previews
internal object ComposableSingletonsQuameraWalletBalanceSummaryActivityKt {
    /**
     * The summary is fetched from the helper each time the lambda runs.
     */
    val defaultBalanceSummaryEntry: @Composable QuameraWalletBalanceSummaryViewModel.() -> Unit =
        {
            start(QuameraWalletBalanceSummaryViewModel.EntryDataObject(MockedQuameraWalletHelper.getBalanceSummary()))
        }

    val partialBalanceSummaryEntry: @Composable QuameraWalletBalanceSummaryViewModel.() -> Unit =
        {
            start(QuameraWalletBalanceSummaryViewModel.EntryDataObject(MockedQuameraWalletHelper.getBalanceSummary(withAvailableForFastPayouts = false)))
        }
}
