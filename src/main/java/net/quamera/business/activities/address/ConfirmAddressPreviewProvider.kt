/*
 * Lists eight preview scenarios of ConfirmAddressViewModel, each built from ConfirmAddressMocked
 * entry data. They cover the default path type and the business settings path, and addresses with
 * or without a street number and a second address line. They also cover continue and back presses,
 * and continue presses answered by mocked PIN_WARNING or PIN_ERROR validation responses from the
 * requests resolver.
 */
package net.quamera.business.activities.address

import androidx.compose.runtime.Composable
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.mvvm.address.ConfirmAddressViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.address.ConfirmAddressMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

internal class ConfirmAddressPreviewProvider : BasePreviewProvider<ConfirmAddressViewModel>() {

    /**
     * The entry data's withStreetNumber and withAddress2 flags set the starting state. A trailing lambda then
     * drives a user action on the built view model.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ConfirmAddressViewModel> = sequenceOf(

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(withStreetNumber = true)
        ),

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(type = BusinessSetupPathType.BUSINESS_SETTINGS, withStreetNumber = true)
        ),

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(withStreetNumber = true, withAddress2 = true)
        ),

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(withStreetNumber = false)
        ),

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(withStreetNumber = false)
        ) {
            // Presses continue with no street number. This is the only continue scenario that does
            // not pass a mocked requests resolver.
            onContinueClicked()
        },

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(withStreetNumber = false)
        ) {
            // Uses the same entry without a street number, but backs out instead of continuing.
            backPressed()
        },

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(withStreetNumber = true),
            requestsResolver = with(ConfirmAddressMocked) { MockRequestsResolver().mockConfirmAddress(type = ConfirmAddressMocked.ValidateResponseType.PIN_WARNING) }
        ) {
            // The with block puts ConfirmAddressMocked in scope, so its mockConfirmAddress
            // extension can be called on the new MockRequestsResolver. The continue press then
            // receives the PIN_WARNING response.
            onContinueClicked()
        },

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(withStreetNumber = true),
            requestsResolver = with(ConfirmAddressMocked) { MockRequestsResolver().mockConfirmAddress(type = ConfirmAddressMocked.ValidateResponseType.PIN_ERROR) }
        ) {
            // Same as the scenario above, but the mocked validation answers with PIN_ERROR, so
            // both outcomes of the continue request can be previewed.
            onContinueClicked()
        },

    )

}
