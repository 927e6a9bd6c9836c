/*
 * Parameterless callback that forwards each invocation to the view model's
 * onNoShowProtectionFastActionButtonClicked, returning nothing.
 */
package net.quamera.business.mvvm.booksywallet

internal class AdvancedOverviewNoShowProtectionAction(
    private val viewModel: QuameraWalletViewModel,
) : Function0<Unit> {

    override fun invoke() = viewModel.onNoShowProtectionFastActionButtonClicked()
}
