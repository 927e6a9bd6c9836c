/*
 * Picks which of three prepared wallet states to show for a tab.
 */
package net.quamera.business.mvvm.booksywallet

internal fun selectState(
    tab: QuameraWalletViewModel.QuameraWalletTab,
    overview: QuameraWalletViewModel.State.Overview,
    transactions: QuameraWalletViewModel.State.Transactions,
    payouts: QuameraWalletViewModel.State.Payouts,
) = when (tab) {
    // OVERVIEW and TEAM both return the same overview state; since there is no else branch, each
    // new tab value needs a branch here.
    QuameraWalletViewModel.QuameraWalletTab.OVERVIEW,
    QuameraWalletViewModel.QuameraWalletTab.TEAM,
    -> overview

    QuameraWalletViewModel.QuameraWalletTab.TRANSACTIONS -> transactions
    QuameraWalletViewModel.QuameraWalletTab.PAYOUTS -> payouts
}
