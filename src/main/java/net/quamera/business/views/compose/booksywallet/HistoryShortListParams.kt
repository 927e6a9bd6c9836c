/*
 * Builds the parameters for a short wallet history list: a display mode, a list state that holds
 * either ready listing rows or an empty-state marker, and the go-to-history callback. The private
 * constructor means instances come only from the companion's create. create picks transactions or
 * payouts from the mode and selected tab, maps them with ListingBasicParams.create, and falls back
 * to NoResults when no rows remain. HistoryMode takes its go-to-history text resource from
 * HistoryTab, so TransactionsOnly reuses the TRANSACTIONS string.
 */
package net.quamera.business.views.compose.booksywallet

import net.quamera.business.R
import net.quamera.business.lib.data.booksywallet.QuameraWalletPayout
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransaction
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.views.create
import net.quamera.common.ui.listings.ListingBasicParams

/**
 * Parameters of the short history list.
 */
data class HistoryShortListParams private constructor(
    val historyMode: HistoryMode,
    val listState: ListState,
    val onGoToHistoryClicked: () -> Unit
) {

    /**
     * State of the displayed list.
     */
    sealed interface ListState {
        /**
         * List to show.
         */
        data class Results(val items: List<ListingBasicParams>) : ListState

        /**
         * No results to show.
         */
        data class NoResults(val mode: HistoryListEmptyStateMode) : ListState
    }

    /**
     * Changes behaviour of the component and mode displayed.
     */
    sealed class HistoryMode(val goToHistoryTextResId: Int) {
        /**
         * History with tabs.
         *
         * @param selectedTab [HistoryTab] of the tab selected.
         */
        data class Tabs(
            val selectedTab: HistoryTab,
            val onTabClicked: (HistoryTab) -> Unit
        ) : HistoryMode(selectedTab.goToHistoryTextResId)

        /**
         * Just the transactions from history without tabs.
         */
        data object TransactionsOnly : HistoryMode(HistoryTab.TRANSACTIONS.goToHistoryTextResId)
    }

    /**
     * Available history tabs.
     */
    enum class HistoryTab(
        val goToHistoryTextResId: Int
    ) {
        /**
         * These resource ids reach the UI through HistoryMode.goToHistoryTextResId, for both Tabs
         * and TransactionsOnly.
         */
        TRANSACTIONS(R.string.quamera_wallet_go_to_transactions),
        PAYOUTS(R.string.quamera_wallet_go_to_payouts)
    }

    companion object {
        /**
         * Builds only the list for the active view and ignores the other input. For example, Tabs
         * with PAYOUTS selected never reads transactions or onTransactionClicked.
         */
        fun create(
            historyMode: HistoryMode,
            transactions: List<QuameraWalletTransaction>,
            payouts: List<QuameraWalletPayout>,
            resourcesResolver: ResourcesResolver,
            onGoToHistoryClicked: () -> Unit,
            onTransactionClicked: ((QuameraWalletTransaction) -> Unit)?
        ) = HistoryShortListParams(
            historyMode = historyMode,
            listState = when (historyMode) {
                is HistoryMode.Tabs -> {
                    // This when is exhaustive over HistoryTab, so adding a tab requires a new
                    // branch here.
                    when (historyMode.selectedTab) {
                        HistoryTab.TRANSACTIONS -> getTransactionsListState(
                            transactions = transactions,
                            resourcesResolver = resourcesResolver,
                            onTransactionClicked = onTransactionClicked
                        )

                        HistoryTab.PAYOUTS -> getPayoutsListState(
                            payouts = payouts,
                            resourcesResolver = resourcesResolver
                        )
                    }
                }

                is HistoryMode.TransactionsOnly -> {
                    // Gives the same list state as Tabs with TRANSACTIONS selected, but there is
                    // no tab callback.
                    getTransactionsListState(
                        transactions = transactions,
                        resourcesResolver = resourcesResolver,
                        onTransactionClicked = onTransactionClicked
                    )
                }
            },
            onGoToHistoryClicked = onGoToHistoryClicked
        )

        private fun getTransactionsListState(
            transactions: List<QuameraWalletTransaction>,
            resourcesResolver: ResourcesResolver,
            onTransactionClicked: ((QuameraWalletTransaction) -> Unit)?
        ): ListState {
            // mapNotNull drops every transaction for which create returns null. If
            // onTransactionClicked is null, rows get no onClick. Otherwise each row's lambda
            // captures its own transaction.
            val results = transactions.mapNotNull { transaction ->
                ListingBasicParams.create(
                    transaction = transaction,
                    resourcesResolver = resourcesResolver,
                    onClick = onTransactionClicked?.let {
                        { onTransactionClicked(transaction) }
                    }
                )
            }

            // Emptiness is checked after mapping, so three transactions that all map to null still
            // give NoResults.
            return if (results.isEmpty()) {
                // The empty state is always TRANSACTIONS_NO_KYC, whether the input list was empty
                // or every entry was dropped.
                ListState.NoResults(HistoryListEmptyStateMode.TRANSACTIONS_NO_KYC)
            } else {
                ListState.Results(results)
            }
        }

        private fun getPayoutsListState(
            payouts: List<QuameraWalletPayout>,
            resourcesResolver: ResourcesResolver
        ): ListState {
            // Payout rows never get a click handler, unlike transaction rows. Null results are
            // dropped here as well.
            val results = payouts.mapNotNull { payout ->
                ListingBasicParams.create(
                    payout = payout,
                    resourcesResolver = resourcesResolver
                )
            }

            return if (results.isEmpty()) {
                // As with transactions, an empty input and a fully dropped input both give
                // PAYOUTS_NO_KYC.
                ListState.NoResults(HistoryListEmptyStateMode.PAYOUTS_NO_KYC)
            } else {
                ListState.Results(results)
            }
        }
    }
}
