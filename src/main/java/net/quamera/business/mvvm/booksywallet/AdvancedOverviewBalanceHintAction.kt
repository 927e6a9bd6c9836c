/*
 * Parameterless callback that, on each invocation, calls the view model's onBalanceHintClicked.
 */
package net.quamera.business.mvvm.booksywallet

internal class AdvancedOverviewBalanceHintAction(
    private val viewModel: QuameraWalletViewModel,
) : Function0<Unit> {

    override fun invoke() = viewModel.onBalanceHintClicked()
}
