/*
 * One composable lambda starts a SelectCountryViewModel with a default EntryDataObject and makes
 * no further call.
 */
@file:Suppress("UNCHECKED_CAST", "ktlint:standard:discouraged-comment-location")

package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.SelectCountryViewModel

internal val selectCountryPreviewInit: @Composable (SelectCountryViewModel) -> Unit = { viewModel ->
    viewModel.start(SelectCountryViewModel.EntryDataObject())
}
