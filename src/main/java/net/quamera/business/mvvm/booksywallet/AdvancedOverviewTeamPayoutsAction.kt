/*
 * Parameterless callback that forwards each invocation to the view model's onTeamPayoutsClicked.
 */
package net.quamera.business.mvvm.booksywallet

internal class AdvancedOverviewTeamPayoutsAction(
    private val viewModel: QuameraWalletViewModel,
) : Function0<Unit> {

    override fun invoke() = viewModel.onTeamPayoutsClicked()
}
