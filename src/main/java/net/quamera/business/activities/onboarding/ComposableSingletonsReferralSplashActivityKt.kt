/*
 * Two composable lambdas start a ReferralSplashViewModel with data from
 * ReferralSplashMocked.getReferralSplashData. Each lambda passes a different pair of boolean
 * flags.
 */
@file:Suppress("UNCHECKED_CAST", "ktlint:standard:discouraged-comment-location")

package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.onboarding.ReferralSplashMocked
import net.quamera.business.mvvm.onboarding.ReferralSplashViewModel

/**
 * The two flags are in the opposite order to referralSplashWithRewardPreviewInit, so each variant gets different
 * referral splash data.
 */
internal val referralSplashWithPhotoPreviewInit: @Composable (ReferralSplashViewModel) -> Unit = { viewModel ->
    viewModel.start(
        ReferralSplashViewModel.EntryDataObject(
            referralSplashData = ReferralSplashMocked.getReferralSplashData(
                false,
                true,
            ),
        ),
    )
}

/**
 * Passes true then false, the mirror of the photo variant. Neither lambda passes both flags as
 * true or both as false.
 */
internal val referralSplashWithRewardPreviewInit: @Composable (ReferralSplashViewModel) -> Unit = { viewModel ->
    viewModel.start(ReferralSplashViewModel.EntryDataObject(referralSplashData = ReferralSplashMocked.getReferralSplashData(true, false)))
}
