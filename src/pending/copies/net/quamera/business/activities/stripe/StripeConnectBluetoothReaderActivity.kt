/*
 * Shows one step of connecting a Bluetooth card reader. Back and next taps go to the view model,
 * and every state it emits redraws the header, the image and the battery status panel.
 */
package net.quamera.business.activities.stripe

import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityStripeConnectBluetoothReaderBinding
import net.quamera.business.mvvm.stripe.StripeConnectBluetoothReaderViewModel

class StripeConnectBluetoothReaderActivity :
    BaseBindingViewModelActivity<StripeConnectBluetoothReaderViewModel, ActivityStripeConnectBluetoothReaderBinding>() {

    override fun layoutRes() = R.layout.activity_stripe_connect_bluetooth_reader

    override fun confViews() {
        getBinding().header.setListener {
            getViewModel().backPressed()
        }

        getBinding().next.setOnClickListener {
            getViewModel().onNextClicked()
        }
    }

    override fun observeViewModel() {
        // Tied to this activity's lifecycle; headerText and headerDsc are string resource ids
        // resolved through getString, and image is a resource id passed straight to the view.
        getViewModel().state.observe(this) { state ->
            getBinding().header.setText(getString(state.headerText))
            getBinding().header.setPreciseProgress(state.headerProgress)
            getBinding().header.setDescription(getString(state.headerDsc))
            getBinding().image.setImageResource(state.image)
            // The image and battery panel are shown or hidden independently, each by its own state
            // flag.
            getBinding().image.isVisible = state.imageLayoutVisibility
            getBinding().m2BatteryStatuses.isVisible = state.batteryStatusesM2Visibility
        }
    }


}
