/*
 * One-argument callback that passes the chosen history tab unchanged to the view model's
 * onOverviewHistoryTabClicked. Because the tab arrives as an argument, one instance serves every
 * tab.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.business.views.compose.booksywallet.HistoryShortListParams

internal class HistoryTabClickHandler(
    private val viewModel: QuameraWalletViewModel,
) : Function1<HistoryShortListParams.HistoryTab, Unit> {

    override fun invoke(tab: HistoryShortListParams.HistoryTab) = viewModel.onOverviewHistoryTabClicked(tab)
}
