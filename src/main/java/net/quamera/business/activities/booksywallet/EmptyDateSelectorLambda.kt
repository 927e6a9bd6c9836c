package net.quamera.business.activities.booksywallet

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.booksywallet.QuameraWalletDateSelectorViewModel

// Starts a mocked date selector view model with default entry data
internal object EmptyDateSelectorLambda {
    /**
     * Every EntryDataObject parameter keeps its default, unlike the custom range entry, which sets
     * all three.
     */
    val content: @Composable QuameraWalletDateSelectorViewModel.() -> Unit = {
        start(
            QuameraWalletDateSelectorViewModel.EntryDataObject()
        )
    }
}
