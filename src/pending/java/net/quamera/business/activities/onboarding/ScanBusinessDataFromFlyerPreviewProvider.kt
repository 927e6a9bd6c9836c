/*
 * Gives Compose previews a single ScanBusinessDataFromFlyerViewModel, built by the factory's mock
 * supplier with an empty setup block, so no extra mock configuration is applied.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.onboarding.ScanBusinessDataFromFlyerViewModel

internal class ScanBusinessDataFromFlyerPreviewProvider : QuameraPreviewProvider<ScanBusinessDataFromFlyerViewModel>() {
    override fun provideValues(
        factory: MockedViewModelSupplierFactory<ScanBusinessDataFromFlyerViewModel>
    ): Sequence<@JvmSuppressWildcards @Composable () -> ScanBusinessDataFromFlyerViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier { }
        )
}
