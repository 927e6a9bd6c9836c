/*
 * Builds a callback that, only on initial load, reports view_opened and then requests overview
 * payouts and transactions.
 */
package net.quamera.business.mvvm.booksywallet

private fun OverviewLoadCallback(
    initialLoad: Boolean,
    model: QuameraWalletViewModel
): () -> Unit = {
    if (initialLoad) {
        model.reportEvent("view_opened")
        model.requestPayoutsForOverview()
        model.requestTransactionsForOverview()
    }
}
