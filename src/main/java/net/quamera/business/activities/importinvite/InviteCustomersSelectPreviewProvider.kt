/*
 * Supplies a single preview of the customer selection screen, using a mocked view model whose
 * resolver is prepared by the mockInviteCustomersSelect extension from
 * InviteCustomersSelectMocked.
 */
package net.quamera.business.activities.importinvite

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.importinvite.InviteCustomersSelectMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.importinvite.InviteCustomersSelectViewModel

internal class InviteCustomersSelectPreviewProvider : QuameraPreviewProvider<InviteCustomersSelectViewModel>() {

    /**
     * There is only one entry, so tooling shows one preview; the empty trailing lambda adds no
     * further setup.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory<InviteCustomersSelectViewModel>) = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = with(InviteCustomersSelectMocked) {
                MockRequestsResolver().mockInviteCustomersSelect()
            }
        ) {}
    )
}
