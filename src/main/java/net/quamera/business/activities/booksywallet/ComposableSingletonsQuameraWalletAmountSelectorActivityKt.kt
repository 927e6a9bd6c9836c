/*
 * Holds composable lambdas with the view model as receiver; each one calls start on whatever view
 * model it runs against, passing a prepared EntryDataObject.
 */
package net.quamera.business.activities.booksywallet

import androidx.compose.runtime.Composable
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionFlowType
import net.quamera.business.mvvm.booksywallet.QuameraWalletAmountSelectorViewModel

// Entry data used to start mocked view models for previews
internal object ComposableSingletonsQuameraWalletAmountSelectorActivityKt {
    /**
     * Passes no arguments, so every EntryDataObject field keeps its constructor default.
     */
    val defaultEntryData: @Composable QuameraWalletAmountSelectorViewModel.() -> Unit = {
        start(QuameraWalletAmountSelectorViewModel.EntryDataObject())
    }

    /**
     * Passes two fixed numbers positionally with OUTFLOW, so their order must match the
     * EntryDataObject constructor.
     */
    val outflowEntryData: @Composable QuameraWalletAmountSelectorViewModel.() -> Unit = {
        start(QuameraWalletAmountSelectorViewModel.EntryDataObject(
            200.0,
            356.50,
            QuameraWalletTransactionFlowType.OUTFLOW,
        ))
    }
}
