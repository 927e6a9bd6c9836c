/*
 * Supplies six preview inputs for a wallet history short list. Each input pairs a display mode
 * with mocked or empty transaction and payout lists, a resources resolver and no-op callbacks. The
 * first three inputs show populated data, and the last three repeat the same modes with both lists
 * empty.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import net.quamera.business.mvvm.base.mocks.booksywallet.QuameraWalletMocked
import net.quamera.business.utils.mvvm.RealResourcesResolver

/**
 * Values are composable lambdas rather than ready objects because building RealResourcesResolver
 * needs LocalContext.current, which can only be read during composition.
 */
internal class HistoryShortListPreviewProvider : PreviewParameterProvider<@Composable () -> HistoryShortListParams> {
    override val values: Sequence<@Composable () -> HistoryShortListParams> = sequenceOf({
        // Transactions tab selected with five mocked transactions, while the payouts list is empty
        // and the tab callback does nothing.
        HistoryShortListParams.create(
            HistoryShortListParams.HistoryMode.Tabs(
                HistoryShortListParams.HistoryTab.TRANSACTIONS,
                {},
            ),
            QuameraWalletMocked.createTransactions(5),
            emptyList(),
            RealResourcesResolver(LocalContext.current),
            {},
            {}
        )
    }, {
        // Mirrors the first case for the payouts tab, with five mocked payouts and no
        // transactions.
        HistoryShortListParams.create(
            HistoryShortListParams.HistoryMode.Tabs(
                HistoryShortListParams.HistoryTab.PAYOUTS,
                {},
            ),
            emptyList(),
            QuameraWalletMocked.createPayouts(5),
            RealResourcesResolver(LocalContext.current),
            {},
            {}
        )
    }, {
        // This mode has no tabs, so no selected tab or tab callback is passed.
        HistoryShortListParams.create(
            HistoryShortListParams.HistoryMode.TransactionsOnly,
            QuameraWalletMocked.createTransactions(5),
            emptyList(),
            RealResourcesResolver(LocalContext.current),
            {},
            {}
        )
    }, {
        // From here on both lists are empty, covering each mode with no data in the same order as
        // above.
        HistoryShortListParams.create(
            HistoryShortListParams.HistoryMode.Tabs(
                HistoryShortListParams.HistoryTab.TRANSACTIONS,
                {},
            ),
            emptyList(),
            emptyList(),
            RealResourcesResolver(LocalContext.current),
            {},
            {}
        )
    }, {
        HistoryShortListParams.create(
            HistoryShortListParams.HistoryMode.Tabs(
                HistoryShortListParams.HistoryTab.PAYOUTS,
                {},
            ),
            emptyList(),
            emptyList(),
            RealResourcesResolver(LocalContext.current),
            {},
            {}
        )
    }, {
        HistoryShortListParams.create(
            HistoryShortListParams.HistoryMode.TransactionsOnly,
            emptyList(),
            emptyList(),
            RealResourcesResolver(LocalContext.current),
            {},
            {}
        )
    })
}
