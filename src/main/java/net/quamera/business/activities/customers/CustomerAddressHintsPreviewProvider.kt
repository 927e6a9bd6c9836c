/*
 * Provides three Compose previews of the address-hints view model. Each one is built by the
 * factory's getMockedViewModelSupplier from a default EntryDataObject, and they differ only in the
 * mocked address requests.
 */
package net.quamera.business.activities.customers

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.customers.CustomerAddressHintsMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.customers.CustomerAddressHintsViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Only provideValues is overridden; the base class decides how the returned suppliers are
 * consumed.
 */
internal class CustomerAddressHintsPreviewProvider :
    BasePreviewProvider<CustomerAddressHintsViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<CustomerAddressHintsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> CustomerAddressHintsViewModel> {
        // The first supplier passes no requestsResolver or viewModelInit, leaving both to the
        // factory's defaults.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                // Show loading
                entryDataObject = CustomerAddressHintsViewModel.EntryDataObject(),
            ),
            factory.getMockedViewModelSupplier(
                // Show single hint
                entryDataObject = CustomerAddressHintsViewModel.EntryDataObject(),
                requestsResolver = with(CustomerAddressHintsMocked) {
                    // The false flag gives the preview its entry comment calls a single hint.
                    MockRequestsResolver().mockCustomerAddressRequests(false)
                },
                viewModelInit = { },
            ),
            factory.getMockedViewModelSupplier(
                // Show multiple hints
                entryDataObject = CustomerAddressHintsViewModel.EntryDataObject(),
                requestsResolver = with(CustomerAddressHintsMocked) {
                    // Only this flag differs from the previous supplier; true gives the
                    // multiple-hints preview.
                    MockRequestsResolver().mockCustomerAddressRequests(true)
                },
                viewModelInit = { },
            ),
        )
    }

}
