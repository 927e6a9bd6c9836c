/*
 * Gives previews two mocked view models, one with isToggleChecked false and one with it true. This
 * renders the dialog both with the Next button disabled and the toggle labelled disabled, and with
 * both enabled.
 */
package net.quamera.business.activities.stripe.bcr

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import net.quamera.business.mvvm.base.mocks.BasePreviewProvider
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.bcr.StripeBluetoothDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

class StripeBluetoothDialogPreviewProvider : BasePreviewProvider<StripeBluetoothDialogViewModel>() {
    override fun provideValues(factory: CommonPreviewProvider<StripeBluetoothDialogViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> StripeBluetoothDialogViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier {
            // Inside the lambda the mocked view model is the receiver, so this assignment sets its
            // flag before the preview draws.
            run {
                isToggleChecked = false
            }
        },
        factory.getMockedViewModelSupplier {
            run {
                isToggleChecked = true
            }
        }
    )
}
