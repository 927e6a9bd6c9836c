package net.quamera.business.activities.onboarding

import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onboarding.ReferralSplashViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ReferralSplashPreviewProvider : BasePreviewProvider<ReferralSplashViewModel>() {
    /**
     * Two states: the splash with only its screen alias, and the same alias with an error message.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ReferralSplashViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) =
        sequenceOf(
            factory.getMockedViewModelSupplier {
                ReferralSplash(
                    screenAlias = "dummyAlias",
                )
            },
            factory.getMockedViewModelSupplier {
                // Same alias as the first preview, so the error message is the only difference.
                ReferralSplash(
                    screenAlias = "dummyAlias",
                    errorMessage = "Dummy error message",
                )
            },
        )
}
