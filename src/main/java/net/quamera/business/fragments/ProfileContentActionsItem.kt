/*
 * Draws the profile list's action-buttons row by passing the wallet and reports visibility flags
 * from the view state, plus three view-model click handlers, to the fragment's ActionButtonsRow.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

@Composable
internal fun LazyItemScope.ProfileContentActionsItem(
    fragment: ProfileRedesignFragment,
    viewState: ProfileRedesignViewModel.ProfileRedesignViewState,
    viewModel: ProfileRedesignViewModel,
) {
    val isWalletVisible = viewState.isWalletVisible
    val isReportsVisible = viewState.isReportsVisible
    // Keyed on viewModel, remember returns the same bound reference across recompositions, and a
    // new one only when the view model changes.
    val onShareClick = remember(viewModel) { viewModel::onShareClick }
    val onWalletClick = remember(viewModel) { viewModel::onWalletClick }
    val onReportsClick = remember(viewModel) { viewModel::onReportsClick }
    with(fragment) {
        ActionButtonsRow(
            isWalletVisible = isWalletVisible,
            isReportsVisible = isReportsVisible,
            onShareClick = onShareClick,
            onWalletClick = onWalletClick,
            onReportsClick = onReportsClick,
        )
    }
}
