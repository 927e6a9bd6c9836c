package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.TrialEntryViewModel

/**
 * Creates function updating current swipe state
 */
internal fun updateSwipeStateReference(viewModel: TrialEntryViewModel): (TrialEntryViewModel.SwipeToStartTrialState) -> Unit =
    viewModel::updateSwipeState
