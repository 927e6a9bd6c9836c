/*
 * Supplies three preview states of the auto-booking-mode promotion dialog view model. Each state
 * is built by getMockedViewModelSupplier with an empty entry object and a mocked cache whose
 * config sets posBlik. The states are BLIK off, BLIK on, and BLIK on with the toggle checked after
 * startup.
 */
package net.quamera.business.activities.payments

import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.payments.PromoteAutoBookingModeDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PromoteAutoBookingModeDialogPreviewProvider : BasePreviewProvider<PromoteAutoBookingModeDialogViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PromoteAutoBookingModeDialogViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.startViewModel(blikEnabled = false),
        factory.startViewModel(blikEnabled = true),
        factory.startViewModel(blikEnabled = true, checkToggle = true),
    )

    private fun CommonPreviewProvider<PromoteAutoBookingModeDialogViewModel, Resolvers>.MockedViewModelSupplierFactory.startViewModel(
        blikEnabled: Boolean,
        checkToggle: Boolean = false,
    ) = getMockedViewModelSupplier(
        entryDataObject = PromoteAutoBookingModeDialogViewModel.EntryDataObject(),
        cacheResolver = MockCacheResolver().apply {
            // Only posBlik is passed, so every other Config field keeps its default value.
            mockedConfig = Config(posBlik = blikEnabled)
        },
    ) {
        // Only the third preview sets checkToggle, so only that one calls onToggleChecked.
        if (checkToggle) {
            onToggleChecked()
        }
    }
}
