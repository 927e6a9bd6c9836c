/*
 * One composable lambda starts a TrialEntryViewModel with a default EntryDataObject and makes no
 * further call.
 */
@file:Suppress("UNCHECKED_CAST", "ktlint:standard:discouraged-comment-location")

package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.TrialEntryViewModel

internal val trialEntryPreviewInit: @Composable (TrialEntryViewModel) -> Unit = { viewModel ->
    viewModel.start(TrialEntryViewModel.EntryDataObject())
}
