/*
 * Parameterless callback that forwards each invocation to the view model's
 * onPayoutAccountsMoreClicked.
 */
package net.quamera.business.mvvm.booksywallet

internal class PayoutAccountsMoreAction(
    private val viewModel: QuameraWalletViewModel,
) : Function0<Unit> {

    override fun invoke() = viewModel.onPayoutAccountsMoreClicked()
}
