/*
 * Supplies preview variants of the address-hints view model for the preview tooling. provideValues
 * returns six suppliers, each built by the factory from an entry object and, optionally, mock
 * request and utility resolvers. Entries that omit a resolver argument use
 * getMockedViewModelSupplier's default for it. The variants cover registration with and without
 * hints, with or without a mocked location, with no request mocking at all, the business-settings
 * path, and a failing place-suggestions request.
 */
package net.quamera.business.activities.address

import androidx.compose.runtime.Composable

import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.mvvm.address.AddressHintsViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.address.AddressHintsMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockUtilsResolver

internal class AddressHintsPreviewProvider : BasePreviewProvider<AddressHintsViewModel>() {

    override fun provideValues(
        factory: MockedViewModelSupplierFactory
    ): Sequence<@Composable () -> AddressHintsViewModel> {
        // run makes the factory the receiver, so getMockedViewModelSupplier is called on it
        // directly, and the sequence built inside is what the block returns. sequenceOf creates
        // all six suppliers at once, but each view model is only built when its composable
        // supplier is invoked.
        return factory.run {

            // The first entry mocks address hints with hints available and location mocked as
            // true.
            sequenceOf(
                getMockedViewModelSupplier(
                    AddressHintsViewModel.EntryDataObject(
                        type = BusinessSetupPathType.REGISTRATION
                    ),
                    requestsResolver = with(AddressHintsMocked) {
                        // with(AddressHintsMocked) brings its mockAddressHints into scope, so it
                        // can be called on the newly created MockRequestsResolver, and its result
                        // becomes the argument.
                        MockRequestsResolver().mockAddressHints(hintsAvailable = true)
                    },
                    utilsResolver = MockUtilsResolver().apply {
                        // apply returns the resolver itself, so the instance passed on is the one
                        // on which the location has already been mocked.
                        mockLocation(true)
                    },
                ),

                getMockedViewModelSupplier(
                    AddressHintsViewModel.EntryDataObject(
                        type = BusinessSetupPathType.REGISTRATION
                    ),
                    requestsResolver = with(AddressHintsMocked) {
                        // The hints are mocked the same way as in the first entry, but no
                        // utilsResolver is passed, so the location is left to the default instead
                        // of being mocked as true.
                        MockRequestsResolver().mockAddressHints(hintsAvailable = true)
                    },
                ),

                getMockedViewModelSupplier(
                    AddressHintsViewModel.EntryDataObject(
                        type = BusinessSetupPathType.REGISTRATION
                    ),
                    requestsResolver = with(AddressHintsMocked) {
                        // This entry differs from the previous one only in hintsAvailable being
                        // false.
                        MockRequestsResolver().mockAddressHints(hintsAvailable = false)
                    },
                ),

                getMockedViewModelSupplier(
                    AddressHintsViewModel.EntryDataObject(
                        type = BusinessSetupPathType.REGISTRATION
                    ),
                ),

                getMockedViewModelSupplier(
                    AddressHintsViewModel.EntryDataObject(
                        type = BusinessSetupPathType.BUSINESS_SETTINGS
                    ),
                ),

                getMockedViewModelSupplier(
                    AddressHintsViewModel.EntryDataObject(
                        type = BusinessSetupPathType.REGISTRATION
                    ),
                    requestsResolver = with(AddressHintsMocked) {
                        // Like the earlier entry without hints, but with the place suggestions
                        // request failing.
                        MockRequestsResolver().mockAddressHints(
                            hintsAvailable = false,
                            isGetPlaceSuggestionsRequestError = true
                        )
                    },
                ),

            )
        }
    }
}
