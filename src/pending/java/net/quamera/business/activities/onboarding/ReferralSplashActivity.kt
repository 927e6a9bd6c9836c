package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.mocks.onboarding.ReferralSplashMocked
import net.quamera.business.mvvm.onboarding.ReferralSplashViewModel

/**
 * A and B differ only in the two flags passed to the mocked referral data, which are swapped.
 */
private val referralSplashStartA: @Composable ReferralSplashViewModel.() -> Unit =
    { start(ReferralSplashViewModel.EntryDataObject(ReferralSplashMocked.getReferralSplashData(true, false))) }

private val referralSplashStartB: @Composable ReferralSplashViewModel.() -> Unit =
    { start(ReferralSplashViewModel.EntryDataObject(ReferralSplashMocked.getReferralSplashData(false, true))) }
