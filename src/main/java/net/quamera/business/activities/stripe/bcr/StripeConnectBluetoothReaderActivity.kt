/*
 * Shows the Bluetooth reader connection step as a view-model-driven screen. Header back and next
 * taps go straight to the view model, and each emitted state redraws the header, the image and the
 * M2 battery-status block, so all screen content comes from that one state object.
 */
package net.quamera.business.activities.stripe.bcr

import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityStripeConnectBluetoothReaderBinding
import net.quamera.business.mvvm.stripe.bcr.StripeConnectBluetoothReaderViewModel

class StripeConnectBluetoothReaderActivity: BaseBindingViewModelActivity<StripeConnectBluetoothReaderViewModel, ActivityStripeConnectBluetoothReaderBinding>() {

    override fun layoutRes() = R.layout.activity_stripe_connect_bluetooth_reader

    override fun confViews() {
        with(binding) {
            // Clicks are only forwarded; what back and next do is decided by the view model.
            header.setListener { viewModel.backPressed() }
            next.setOnClickListener { viewModel.onNextClicked() }
        }
    }

    override fun observeViewModel() {
        viewModel.state.observe(this) { state ->
            with(binding) {
                // The state carries string resource IDs for the header text and description, which
                // are turned into strings here through getString.
                header.setText(getString(state.headerText))
                header.setPreciseProgress(state.headerProgress)
                header.setDescription(getString(state.headerDsc))
                // The image resource is set even when the state hides the image, so it is already
                // in place when it becomes visible.
                image.setImageResource(state.image)
                image.isVisible = state.imageLayoutVisibility
                m2BatteryStatuses.isVisible = state.batteryStatusesM2Visibility
            }
        }
    }
}
