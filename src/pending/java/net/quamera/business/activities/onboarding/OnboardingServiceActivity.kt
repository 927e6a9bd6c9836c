package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.onboarding.OnboardingServiceViewModel

/**
 * Only sets the service name to "Hair"; start is not called here.
 */
private val onboardingServiceNameHair: @Composable OnboardingServiceViewModel.() -> Unit =
    { onServiceNameChanged("Hair") }
