/*
 * Builds the profile list's details menu by passing three access flags from the view state and
 * eight view-model click handlers to the fragment's DetailsMenuSection. The function is private,
 * so only code in this file can call it.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

@Composable
private fun LazyItemScope.ProfileContentDetailsMenuItem(
    fragment: ProfileRedesignFragment,
    viewState: ProfileRedesignViewModel.ProfileRedesignViewState,
    viewModel: ProfileRedesignViewModel,
) {
    // The flags are read from the current view state on each composition, and only the handlers
    // below are cached.
    val isElearningAvailable = viewState.isElearningAvailable
    val isBusinessDetailsAccessible = viewState.isBusinessDetailsAccessible
    val isBusinessImagesAccessible = viewState.isBusinessImagesAccessible
    // Each remember is keyed on viewModel, so all eight handlers stay the same instances across
    // recompositions and are rebuilt together when a different view model is passed.
    val onManageBusinessInfoClick = remember(viewModel) { viewModel::onManageBusinessInfoClick }
    val onManageBusinessImagesClick = remember(viewModel) { viewModel::onManageBusinessImagesClick }
    val onManageGooglePhotosClick = remember(viewModel) { viewModel::onManageGooglePhotosClick }
    val onContactInfoClick = remember(viewModel) { viewModel::onContactInfoClick }
    val onMarketplaceClick = remember(viewModel) { viewModel::onMarketplaceClick }
    val onPaymentsClick = remember(viewModel) { viewModel::onPaymentsClick }
    val onHelpClick = remember(viewModel) { viewModel::onHelpClick }
    val onElearningClick = remember(viewModel) { viewModel::onElearningClick }
    // with(fragment) lets DetailsMenuSection resolve as a member or extension of the fragment, so
    // this item needs a fragment instance to draw.
    with(fragment) {
        DetailsMenuSection(
            isElearningAvailable = isElearningAvailable,
            isBusinessDetailsAccessible = isBusinessDetailsAccessible,
            isBusinessImagesAccessible = isBusinessImagesAccessible,
            onManageBusinessInfoClick = onManageBusinessInfoClick,
            onManageBusinessImagesClick = onManageBusinessImagesClick,
            onManageGooglePhotosClick = onManageGooglePhotosClick,
            onContactInfoClick = onContactInfoClick,
            onMarketplaceClick = onMarketplaceClick,
            onPaymentsClick = onPaymentsClick,
            onHelpClick = onHelpClick,
            onElearningClick = onElearningClick,
        )
    }
}
