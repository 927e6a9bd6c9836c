/*
 * One composable lambda starts an OnBoardingSelectCategoryViewModel with a default EntryDataObject
 * and does nothing else.
 */
@file:Suppress("UNCHECKED_CAST", "ktlint:standard:discouraged-comment-location")

package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.OnBoardingSelectCategoryViewModel

internal val onBoardingSelectCategoryPreviewInit: @Composable (OnBoardingSelectCategoryViewModel) -> Unit = { viewModel ->
    viewModel.start(OnBoardingSelectCategoryViewModel.EntryDataObject())
}
