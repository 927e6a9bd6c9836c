/*
 * Produces two previews of the referral splash screen. Each one starts the view model in the
 * factory's setup block with a ReferralSplashData wrapped in an entry data object. The first
 * leaves name and reward null and the second fills both, so the screen can be checked with and
 * without them.
 */
package net.quamera.business.activities.onboarding

import kotlin.sequences.sequenceOf
import net.quamera.business.data.ReferralSplashData
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.onboarding.ReferralSplashViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ReferralSplashPreviewProvider : BasePreviewProvider<ReferralSplashViewModel>() {
    /**
     * The return type is inferred from sequenceOf over the two suppliers.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ReferralSplashViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) =
        sequenceOf(
            factory.getMockedViewModelSupplier {
                // photoUrl is null in both entries, so this provider has no case with a photo URL.
                ReferralSplashData(
                    code = "dummyAlias", name = null, photoUrl = null, rewardFormatted = null,
                ).let { start(ReferralSplashViewModel.EntryDataObject(it)) }
            },
            factory.getMockedViewModelSupplier {
                // Same code as the first preview, so the name and reward are the only difference.
                ReferralSplashData(
                    code = "dummyAlias", name = "Dummy name", photoUrl = null,
                    rewardFormatted = "Dummy reward",
                ).let { start(ReferralSplashViewModel.EntryDataObject(it)) }
            },
        )
}
