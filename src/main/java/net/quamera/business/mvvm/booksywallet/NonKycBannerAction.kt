/*
 * Parameterless callback that forwards each invocation to the view model's onNonKycBannerClicked.
 */
package net.quamera.business.mvvm.booksywallet

internal class NonKycBannerAction(
    private val viewModel: QuameraWalletViewModel,
) : Function0<Unit> {

    override fun invoke() = viewModel.onNonKycBannerClicked()
}
