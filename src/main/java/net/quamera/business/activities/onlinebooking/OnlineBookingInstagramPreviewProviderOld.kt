/*
 * Builds one mocked view model preview for each value of EntryDataObject.Type, in enum declaration
 * order, so each entry type of OnlineBookingInstagramViewModelOld gets its own preview.
 */
package net.quamera.business.activities.onlinebooking

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.onlinebooking.OnlineBookingInstagramViewModelOld

internal class OnlineBookingInstagramPreviewProviderOld :
    QuameraPreviewProvider<OnlineBookingInstagramViewModelOld>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory<OnlineBookingInstagramViewModelOld>
    ) = OnlineBookingInstagramViewModelOld.EntryDataObject.Type.entries
        .map { entryType ->
            factory.getMockedViewModelSupplier(
                viewModelInit = {
                    start(
                        OnlineBookingInstagramViewModelOld.EntryDataObject(entryType)
                    )
                },
            )
        }.asSequence()
}
