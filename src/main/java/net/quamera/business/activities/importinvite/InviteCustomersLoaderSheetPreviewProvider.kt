/*
 * Supplies two previews of the loader sheet, built from mocked view models whose request resolvers
 * are prepared through InviteCustomersLoaderSheetMocked.
 */
package net.quamera.business.activities.importinvite

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.importinvite.InviteCustomersLoaderSheetMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.importinvite.InviteCustomersLoaderSheetViewModel

internal class InviteCustomersLoaderSheetPreviewProvider : QuameraPreviewProvider<InviteCustomersLoaderSheetViewModel>() {

    /**
     * The two entries differ only in the Int given to the mock setup, 10 and then 0, so there is
     * one preview per value, in that order; adding a case means adding another entry here.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory<InviteCustomersLoaderSheetViewModel>) = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = with(InviteCustomersLoaderSheetMocked) {
                MockRequestsResolver().mockInviteCustomersLoaderSheetMocked(10)
            }
        ) {},
        factory.getMockedViewModelSupplier(
            requestsResolver = with(InviteCustomersLoaderSheetMocked) {
                MockRequestsResolver().mockInviteCustomersLoaderSheetMocked(0)
            }
        ) {}
    )
}
