/*
 * Supplies preview data for the voucher details view model: one mocked supplier built from
 * VoucherDetailsMocked's entry data and a request resolver that mocks the POS transaction request
 * with its services.
 */
package net.quamera.business.activities.vouchers

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.pos.VoucherDetailsMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.vouchers.VoucherDetailsViewModel

internal class VoucherDetailsPreviewProvider :
    BasePreviewProvider<VoucherDetailsViewModel>() {
    /**
     * Yields a one-element sequence, so there is a single preview state; the with block makes
     * getServices resolve on VoucherDetailsMocked.
     */
    override fun provideValues(factory: MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = VoucherDetailsMocked.getEntryDataObject(),
            requestsResolver = with(VoucherDetailsMocked) { MockRequestsResolver().mockPosTransactionRequest(services = getServices()) },
        )
    )
}
