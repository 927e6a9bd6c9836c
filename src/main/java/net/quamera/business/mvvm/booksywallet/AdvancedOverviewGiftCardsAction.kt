/*
 * Parameterless callback that forwards each invocation to the view model's
 * onQuameraGiftCardsFastActionButtonClicked.
 */
package net.quamera.business.mvvm.booksywallet

internal class AdvancedOverviewGiftCardsAction(
    private val viewModel: QuameraWalletViewModel,
) : Function0<Unit> {

    override fun invoke() = viewModel.onQuameraGiftCardsFastActionButtonClicked()
}
