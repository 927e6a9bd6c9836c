/*
 * Holds one preview setup that calls start on the services view model with a default-built entry
 * object. It sets no other state first, so what the screen shows comes from start alone.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.logic.navigation.services.OnboardingServicesEntryDataObject
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServicesViewModel

@Suppress("ktlint")
internal object ComposableSingletonsOnboardingServicesActivity {
    internal val `servicesEntry`: @Composable OnboardingServicesViewModel.() -> Unit = {
        start(OnboardingServicesEntryDataObject())
    }
}
