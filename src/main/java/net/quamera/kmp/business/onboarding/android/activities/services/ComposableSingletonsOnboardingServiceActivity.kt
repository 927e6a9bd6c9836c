/*
 * Holds one preview setup that sets the service view model's name through onServiceNameChanged and
 * then yields Unit explicitly.
 */
package net.quamera.kmp.business.onboarding.android.activities.services

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServiceViewModel

@Suppress("ktlint")
internal object ComposableSingletonsOnboardingServiceActivity {
    internal val `serviceNameHair`: @Composable OnboardingServiceViewModel.() -> Unit = {
        onServiceNameChanged("Hair")
        Unit
    }
}
