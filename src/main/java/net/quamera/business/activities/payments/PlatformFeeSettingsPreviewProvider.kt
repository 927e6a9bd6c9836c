/*
 * Supplies mocked PlatformFeeSettingsViewModel instances for previews of
 * PlatformFeeSettingsActivity, whose MainContent names this class in its @PreviewParameter. The
 * factory turns each EntryDataObject into a composable supplier.
 */
package net.quamera.business.activities.payments

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.MockedPlatformFeeHelper
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.payments.PlatformFeeSettingsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class PlatformFeeSettingsPreviewProvider :
    BasePreviewProvider<PlatformFeeSettingsViewModel>() {
    override fun provideValues(factory: CommonPreviewProvider<PlatformFeeSettingsViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@JvmSuppressWildcards @Composable () -> PlatformFeeSettingsViewModel> {
        // Both suppliers are built the same way, from the same mocked fee settings helper and an
        // empty entrance path.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = PlatformFeeSettingsViewModel.EntryDataObject(
                    platformFeeSettings = MockedPlatformFeeHelper.getPlatformFeeSettings(),
                    entrancePath = ""
                )
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = PlatformFeeSettingsViewModel.EntryDataObject(
                    platformFeeSettings = MockedPlatformFeeHelper.getPlatformFeeSettings(),
                    entrancePath = ""
                )
            ),
        )
    }
}
