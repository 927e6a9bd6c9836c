/*
 * Feeds mocked view models to the platform fee splash preview, producing one supplier built from
 * an entry object with mocked platform fee settings.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedPlatformFeeHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.payments.PlatformFeeSplashViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PlatformFeeSplashPreviewProvider :
    BasePreviewProvider<PlatformFeeSplashViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PlatformFeeSplashViewModel, Resolvers>.MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> PlatformFeeSplashViewModel> {
        // A single-element sequence, so the preview renders exactly one variant; adding entries
        // here adds preview variants.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                PlatformFeeSplashViewModel.EntryDataObject(
                    platformFeeSettings = MockedPlatformFeeHelper.getPlatformFeeSettings()
                )
            )
        )
    }
}
