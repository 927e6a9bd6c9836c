package net.quamera.business.activities.address

import androidx.compose.runtime.Composable
import net.quamera.business.data.BusinessSetupPathType
import net.quamera.business.mvvm.address.ConfirmAddressViewModel
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.mocks.address.ConfirmAddressMocked
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

/**
 * Preview states for the confirm-address screen: with and without a pin, with an error, on both
 * setup paths, and after confirm or back.
 */
internal class ConfirmAddressPreviewProvider : BasePreviewProvider<ConfirmAddressViewModel>() {

    /**
     * The entry data's hasPin and hasError flags set the starting state. A trailing lambda then
     * drives a user action on the built view model.
     */
    override fun provideValues(
        factory: MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ConfirmAddressViewModel> = sequenceOf(

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(hasPin = true)
        ),

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(pathType = BusinessSetupPathType.BUSINESS_SETTINGS, hasPin = true)
        ),

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(hasPin = true, hasError = true)
        ),

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(hasPin = false)
        ),

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(hasPin = false)
        ) { viewModel ->
            viewModel.onConfirmClicked()
        },

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(hasPin = false)
        ) { viewModel ->
            viewModel.backPressed()
        },

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(hasPin = true),
            requestsResolver = ConfirmAddressMocked.mockConfirmAddress(requestsResolver = MockRequestsResolver(),  responseType = ConfirmAddressMocked.ValidateResponseType.PIN_WARNING)
        ) { viewModel ->
            viewModel.onConfirmClicked()
        },

        factory.getMockedViewModelSupplier(
            ConfirmAddressMocked.getEntryDataObject(hasPin = true),
            requestsResolver = ConfirmAddressMocked.mockConfirmAddress(requestsResolver = MockRequestsResolver(),  responseType = ConfirmAddressMocked.ValidateResponseType.PIN_ERROR)
        ) { viewModel ->
            viewModel.onConfirmClicked()
        },

    )

}
