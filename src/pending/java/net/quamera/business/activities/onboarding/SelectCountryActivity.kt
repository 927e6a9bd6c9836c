package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.onboarding.SelectCountryViewModel

/**
 * Starts the view model with a default EntryDataObject and nothing more.
 */
private val selectCountryStart: @Composable SelectCountryViewModel.() -> Unit = {
    start(SelectCountryViewModel.EntryDataObject())
}
