/*
 * Supplies one preview of the encourage screen, backed by a mocked view model whose requests are
 * answered by a MockRequestsResolver prepared through InviteCustomersEncourageMocked.
 */
package net.quamera.business.activities.importinvite

import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.base.mocks.importinvite.InviteCustomersEncourageMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.importinvite.InviteCustomersEncourageViewModel

internal class InviteCustomersEncouragePreviewProvider : QuameraPreviewProvider<InviteCustomersEncourageViewModel>() {

    /**
     * with() brings the mock extension into scope for the resolver; the trailing lambda is empty.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory<InviteCustomersEncourageViewModel>) = sequenceOf(
        factory.getMockedViewModelSupplier(
            requestsResolver = with(InviteCustomersEncourageMocked) { MockRequestsResolver().mockInviteCustomersEncourage() }
        ) {}
    )
}
