/*
 * Clicks the button of the second listed hint on a ServicesHintsViewModel, without calling start
 * first.
 */
@file:Suppress("UNCHECKED_CAST", "ktlint:standard:discouraged-comment-location")

package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.ServicesHintsViewModel

/**
 * Needs a Listing state whose items[1] is a ServiceHintParams. Otherwise the cast or the index
 * fails.
 */
internal val servicesHintsHintClickedPreviewInit: @Composable (ServicesHintsViewModel) -> Unit = { viewModel ->
    ((viewModel.listState.value as ServicesHintsViewModel.State.Listing).items[1] as ServicesHintsViewModel.Item.ServiceHintParams).buttonParams.onClick.invoke()
}
