/*
 * Parameterless callback that calls onQuameraGiftCardsFastActionButtonClicked, the same target as
 * AdvancedOverviewGiftCardsAction.
 */
package net.quamera.business.mvvm.booksywallet

internal class StafferGiftCardsAction(
    private val viewModel: QuameraWalletViewModel,
) : Function0<Unit> {

    override fun invoke() = viewModel.onQuameraGiftCardsFastActionButtonClicked()
}
