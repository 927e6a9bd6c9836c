/*
 * Parameterless callback that forwards each invocation to the view model's
 * onStafferBalanceHintClicked.
 */
package net.quamera.business.mvvm.booksywallet

internal class StafferBalanceHintAction(
    private val viewModel: QuameraWalletViewModel,
) : Function0<Unit> {

    override fun invoke() = viewModel.onStafferBalanceHintClicked()
}
