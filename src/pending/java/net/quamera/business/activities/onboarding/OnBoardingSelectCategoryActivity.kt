package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.onboarding.OnBoardingSelectCategoryViewModel

/**
 * Starts the view model with a default EntryDataObject and nothing more.
 */
private val selectCategoryStart: @Composable OnBoardingSelectCategoryViewModel.() -> Unit = {
    start(OnBoardingSelectCategoryViewModel.EntryDataObject())
}
