/*
 * Parameterless callback that writes default filter values straight into the view model's
 * properties. It sets the date range to LAST_12_MONTHS with no custom bounds, clears the value
 * bounds, sets the flow type to ALL, and empties the type and status selections.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.business.lib.data.booksywallet.QuameraWalletDateRange
import net.quamera.business.lib.data.booksywallet.QuameraWalletTransactionFlowType

internal class ResetTransactionFiltersAction(
    private val viewModel: QuameraWalletViewModel,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.apply {
            selectedDateRange = QuameraWalletDateRange.LAST_12_MONTHS
            // The custom bounds are nulled together with the range, so dates from an earlier
            // custom selection are not kept.
            customDateFrom = null
            customDateTo = null

            transactionsValueFrom = null
            transactionsValueTo = null

            selectedTransactionsFlowType = QuameraWalletTransactionFlowType.ALL
            selectedTransactionTypes = listOf()
            selectedTransactionStatuses = listOf()
        }
    }
}
