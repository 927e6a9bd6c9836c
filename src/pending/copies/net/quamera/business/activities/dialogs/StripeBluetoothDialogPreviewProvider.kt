/*
 * Supplies two preview cases for the Bluetooth dialog. The first is a mocked view model left
 * untouched. The second is a mocked view model on which onSwitchClicked has been called once, so
 * previews show the toggle before and after one switch.
 */
package net.quamera.business.activities.dialogs

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.business.mvvm.base.mocks.QuameraPreviewProvider
import net.quamera.business.mvvm.stripe.StripeBluetoothDialogViewModel

internal class StripeBluetoothDialogPreviewProvider :
    QuameraPreviewProvider<StripeBluetoothDialogViewModel>() {
    override fun provideValues(factory: MockedViewModelSupplierFactory<StripeBluetoothDialogViewModel>): Sequence<@Composable () -> StripeBluetoothDialogViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier { },
            factory.getMockedViewModelSupplier { onSwitchClicked() },
        )
}
