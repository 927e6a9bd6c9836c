/*
 * Holds two composable lambdas that each start a CreateAccountAndBusinessViewModel with a default
 * EntryDataObject and make no other call.
 */
@file:Suppress("UNCHECKED_CAST", "ktlint:standard:discouraged-comment-location")

package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.CreateAccountAndBusinessViewModel

internal val createAccountAndBusinessFirstPreviewInit: @Composable (CreateAccountAndBusinessViewModel) -> Unit = { viewModel ->
    viewModel.start(CreateAccountAndBusinessViewModel.EntryDataObject())
}

/**
 * Same body as the first lambda, so both leave the view model in the same starting state.
 */
internal val createAccountAndBusinessSecondPreviewInit: @Composable (CreateAccountAndBusinessViewModel) -> Unit = { viewModel ->
    viewModel.start(CreateAccountAndBusinessViewModel.EntryDataObject())
}
