/*
 * Supplies one preview of the invite-customers sheet from a mocked view model; unlike its sibling
 * providers it passes no requestsResolver and leaves that choice to the factory.
 */
package net.quamera.business.activities.importinvite

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.importinvite.InviteCustomersSheetViewModel

internal class InviteCustomersSheetPreviewProvider : QuameraPreviewProvider<InviteCustomersSheetViewModel>() {

    override fun provideValues(factory: MockedViewModelSupplierFactory<InviteCustomersSheetViewModel>) = sequenceOf(
        factory.getMockedViewModelSupplier {}
    )
}
