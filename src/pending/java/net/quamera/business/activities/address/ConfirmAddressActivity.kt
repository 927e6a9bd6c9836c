package net.quamera.business.activities.address

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import net.quamera.business.mvvm.address.ConfirmAddressViewModel
import net.quamera.business.mvvm.base.mocks.address.ConfirmAddressMocked

private object ConfirmAddressActivityPreviews {
    // region Preview functions

    @Composable
    @Preview
    fun Preview_StreetNumberInvalid() {
        // The explicit type argument lets getMockedViewModelSupplier infer its receiver; without
        // it the lambda has no view model type to call onStreetNumberChanged on.
        PreviewWithViewModel<ConfirmAddressViewModel>(
            viewModelSupplier = getMockedViewModelSupplier { onStreetNumberChanged("") }
        )
    }

    @Composable
    @Preview
    fun Preview_StreetNumberValid() {
        PreviewWithViewModel<ConfirmAddressViewModel>(
            viewModelSupplier = getMockedViewModelSupplier { onStreetNumberChanged("8") }
        )
    }

    @Composable
    @Preview
    fun Preview_MapMoved() {
        // Both map previews move to the same mocked coordinates.
        PreviewWithViewModel<ConfirmAddressViewModel>(
            viewModelSupplier = getMockedViewModelSupplier { onMapMoved(ConfirmAddressMocked.PIN_MOVED_LAT_LNG) }
        )
    }

    @Composable
    @Preview
    fun Preview_PinMoved() {
        PreviewWithViewModel<ConfirmAddressViewModel>(
            viewModelSupplier = getMockedViewModelSupplier { onMapMoved(ConfirmAddressMocked.PIN_MOVED_LAT_LNG) }
        )
    }

    // endregion Preview functions
}
