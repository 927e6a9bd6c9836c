/*
 * Supplies one preview case: a mocked OnlineBookingInstagramChooseViewModel supplier whose init
 * block starts the view model.
 */
package net.quamera.business.activities.onlinebooking

import kotlin.sequences.sequenceOf

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.onlinebooking.OnlineBookingInstagramChooseViewModel

internal class OnlineBookingInstagramChoosePreviewProvider :
    QuameraPreviewProvider<OnlineBookingInstagramChooseViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<OnlineBookingInstagramChooseViewModel>
    ) = sequenceOf(
        factory.getMockedViewModelSupplier {
            // The EntryDataObject is built with no arguments, so the preview uses only its default
            // values.
            start(OnlineBookingInstagramChooseViewModel.EntryDataObject())
        },
    )
}
