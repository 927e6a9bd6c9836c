/*
 * Draws an outlined card with a short history list: a header chosen by the history mode, then
 * either the listing rows and a button that leads to the full history, or an empty-state block.
 * Everything shown comes from the params object. Tab clicks and the go-to-history click are handed
 * to callbacks in the params, so the selected tab is held by the caller. The tab header picks the
 * highlighted segment from the ordinal of the selected tab, so the order of the HistoryTab
 * constants must match the order of the segments built here.
 */
package net.quamera.business.views.compose.booksywallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.tabs.SegmentedControlParams
import net.quamera.common.ui.tabs.SegmentedControlsParams
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun HistoryShortList(
    params: HistoryShortListParams,
    modifier: Modifier = Modifier
) {
    CardLayout(
        cardType = CardType.Outlined,
        modifier = modifier
    ) {
        Column {
            // The header is drawn in both list states, so the tabs stay usable when the list is
            // empty.
            TopContent(mode = params.historyMode)

            when (val listState = params.listState) {
                is HistoryShortListParams.ListState.Results -> {
                    // Each item becomes one row. An empty Results list shows no rows, only the
                    // button below.
                    for (item in listState.items) {
                        ListingBasic(
                            params = item,
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 0.dp)
                        )
                    }

                    // The button label comes from historyMode, not from the list state, so it
                    // follows the current tab or mode.
                    TertiaryButton(
                        text = stringResource(id = params.historyMode.goToHistoryTextResId),
                        color = ActionButtonParams.TertiaryColor.Black,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        onClick = params.onGoToHistoryClicked
                    )
                }

                is HistoryShortListParams.ListState.NoResults -> {
                    // The empty state takes its mode from listState, not from params.historyMode.
                    // The two can differ if the caller builds them apart.
                    HistoryListEmptyState(
                        mode = listState.mode,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 0.dp)
                            .padding(top = 56.dp, bottom = 72.dp)
                    )
                }
            }
        }
    }
}

@Composable
private fun TopContent(
    mode: HistoryShortListParams.HistoryMode
) {
    when (mode) {
        is HistoryShortListParams.HistoryMode.Tabs -> {
            // The segment at index selectedTab.ordinal is highlighted. If TRANSACTIONS is declared
            // first, its ordinal 0 highlights the first segment.
            val segmentedControlParams = SegmentedControlsParams(
                items = listOf(
                    SegmentedControlParams(
                        text = stringResource(id = R.string.pos_cash_registers_transactions),
                        onClick = { mode.onTabClicked(HistoryShortListParams.HistoryTab.TRANSACTIONS) }
                    ),
                    SegmentedControlParams(
                        text = stringResource(id = R.string.kyc_payouts),
                        onClick = { mode.onTabClicked(HistoryShortListParams.HistoryTab.PAYOUTS) }
                    )
                ),
                selectedIndex = mode.selectedTab.ordinal,
                tone = SegmentedControlsParams.Tone.LIGHT,
            )

            SegmentedControl(
                params = segmentedControlParams,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .padding(top = 24.dp, bottom = 16.dp)
            )
        }

        is HistoryShortListParams.HistoryMode.TransactionsOnly -> {
            Text(
                text = stringResource(id = R.string.quamera_wallet_transaction_history),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                    .padding(top = 16.dp, bottom = 8.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL
            )
        }
    }
}

/**
 * The provider supplies each params value as a composable lambda, which is invoked here inside
 * composition.
 */
@Composable
private fun HistoryShortListPreview(
    @PreviewParameter(HistoryShortListPreviewProvider::class)
    params: @Composable () -> HistoryShortListParams
) {
    HistoryShortList(
        params = params(),
        modifier = Modifier.padding(16.dp)
    )
}
