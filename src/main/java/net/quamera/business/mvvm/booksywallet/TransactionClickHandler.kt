/*
 * One-argument callback that passes the clicked transaction unchanged to the view model's
 * onTransactionClicked.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.business.lib.data.booksywallet.QuameraWalletTransaction

internal class TransactionClickHandler(
    private val viewModel: QuameraWalletViewModel,
) : Function1<QuameraWalletTransaction, Unit> {

    override fun invoke(transaction: QuameraWalletTransaction) = viewModel.onTransactionClicked(transaction)
}
