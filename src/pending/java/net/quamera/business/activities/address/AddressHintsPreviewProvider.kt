package net.quamera.business.activities.address

import androidx.compose.runtime.Composable

import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.mvvm.address.AddressHintsViewModel
import net.quamera.business.mvvm.base.ActivityOverlayViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.address.AddressHintsMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver
import net.quamera.business.utils.mutableLiveDataOf

/**
 * Each supplier in the sequence is one preview state of the address hints screen, built from
 * mocked requests, utils and overlay state.
 */
internal class AddressHintsPreviewProvider : BasePreviewProvider<AddressHintsViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> AddressHintsViewModel> {
        return factory.run {

            // The first entry mocks address hints with useWrongProvider off and location mocked as
            // true.
            sequenceOf(
                getMockedViewModelSupplier(
                    AddressHintsViewModel.EntryDataObject(
                        setupPathType = BusinessSetupPathType.REGISTRATION
                    ),
                    requestsResolver = with(AddressHintsMocked) {
                        MockRequestsResolver().mockAddressHints(useWrongProvider = false)
                    },
                    utilsResolver = MockUtilsResolver().apply {
                        mockLocation(true)
                    },
                ),

                getMockedViewModelSupplier(
                    AddressHintsViewModel.EntryDataObject(
                        setupPathType = BusinessSetupPathType.REGISTRATION
                    ),
                    requestsResolver = with(AddressHintsMocked) {
                        MockRequestsResolver().mockAddressHints(useWrongProvider = false)
                    },
                    uiStateViewModel = { ActivityOverlayViewModel(mutableLiveDataOf(true)) },
                ),

                getMockedViewModelSupplier(
                    AddressHintsViewModel.EntryDataObject(
                        setupPathType = BusinessSetupPathType.REGISTRATION
                    ),
                    requestsResolver = with(AddressHintsMocked) {
                        // This entry differs from the previous one only in useWrongProvider being
                        // true.
                        MockRequestsResolver().mockAddressHints(useWrongProvider = true)
                    },
                    uiStateViewModel = { ActivityOverlayViewModel(mutableLiveDataOf(true)) },
                ),

                getMockedViewModelSupplier(
                    AddressHintsViewModel.EntryDataObject(
                        setupPathType = BusinessSetupPathType.REGISTRATION
                    ),
                ),

                getMockedViewModelSupplier(
                    AddressHintsViewModel.EntryDataObject(
                        setupPathType = BusinessSetupPathType.BUSINESS_SETTINGS
                    ),
                ),

                getMockedViewModelSupplier(
                    AddressHintsViewModel.EntryDataObject(
                        setupPathType = BusinessSetupPathType.REGISTRATION
                    ),
                    requestsResolver = with(AddressHintsMocked) {
                        // Like the earlier wrong-provider entry, but with search results not
                        // mocked.
                        MockRequestsResolver().mockAddressHints(
                            useWrongProvider = true,
                            mockSearchResults = false
                        )
                    },
                    uiStateViewModel = { ActivityOverlayViewModel(mutableLiveDataOf(true)) },
                ),

            )
        }
    }
}
