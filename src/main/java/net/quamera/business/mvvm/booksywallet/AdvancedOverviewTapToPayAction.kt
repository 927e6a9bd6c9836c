/*
 * Parameterless callback that forwards each invocation to the view model's
 * onTapToPayFastActionButtonClicked.
 */
package net.quamera.business.mvvm.booksywallet

internal class AdvancedOverviewTapToPayAction(
    private val viewModel: QuameraWalletViewModel,
) : Function0<Unit> {

    override fun invoke() = viewModel.onTapToPayFastActionButtonClicked()
}
