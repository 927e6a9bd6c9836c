/*
 * Parameterless callback that forwards each invocation to the view model's onGoToHistoryClicked.
 */
package net.quamera.business.mvvm.booksywallet

internal class GoToHistoryAction(
    private val viewModel: QuameraWalletViewModel,
) : Function0<Unit> {

    override fun invoke() = viewModel.onGoToHistoryClicked()
}
