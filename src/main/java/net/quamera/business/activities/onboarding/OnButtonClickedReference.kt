package net.quamera.business.activities.onboarding

import net.quamera.business.mvvm.onboarding.TrialEntryViewModel

/**
 * Creates function handling onButtonClicked
 */
internal fun onButtonClickedReference(viewModel: TrialEntryViewModel): () -> Unit =
    viewModel::onButtonClicked
