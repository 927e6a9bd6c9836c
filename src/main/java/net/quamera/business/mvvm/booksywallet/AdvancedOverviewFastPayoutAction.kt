/*
 * Parameterless callback that forwards each invocation to the view model's
 * onFastPayoutFastActionButtonClicked.
 */
package net.quamera.business.mvvm.booksywallet

internal class AdvancedOverviewFastPayoutAction(
    private val viewModel: QuameraWalletViewModel,
) : Function0<Unit> {

    override fun invoke() = viewModel.onFastPayoutFastActionButtonClicked()
}
