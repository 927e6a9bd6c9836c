/*
 * One composable lambda calls onServiceNameChanged with "Hair" on an OnboardingServiceViewModel
 * and calls no start beforehand.
 */
@file:Suppress("UNCHECKED_CAST", "ktlint:standard:discouraged-comment-location")

package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.OnboardingServiceViewModel

internal val onboardingServiceNameChangedPreviewInit: @Composable (OnboardingServiceViewModel) -> Unit = { viewModel ->
    viewModel.onServiceNameChanged("Hair")
}
