/*
 * Builds a single preview of the restricted-access payments view model, started with a default
 * EntryDataObject and with the factory's default request and cache resolvers.
 */
package net.quamera.business.activities.payments

import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.payments.PaymentsRestrictedAccessViewModel

internal class PaymentsRestrictedAccessPreviewProvider :
    BasePreviewProvider<PaymentsRestrictedAccessViewModel>() {

    override fun provideValues(factory: MockedViewModelSupplierFactory) =
        sequenceOf(
            factory.getMockedViewModelSupplier {
                start(PaymentsRestrictedAccessViewModel.EntryDataObject())
            },
        )
}
