/*
 * A debug screen for the payment terminal. It starts terminal setup through StripeUtils behind a
 * progress dialog and sends each control's click or toggle to the view model. It then mirrors the
 * view model's chosen card type, reader update type and simulated-reader flag back onto those
 * controls, so the view model holds the state and the activity only displays it.
 */
package net.quamera.business.activities.stripe.bcr

import androidx.annotation.LayoutRes
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityStripeDebugBinding
import net.quamera.business.mvvm.stripe.bcr.StripeDebugViewModel
import net.quamera.business.utils.stripe.StripeUtils

class StripeDebugActivity :
    BaseBindingViewModelActivity<StripeDebugViewModel, ActivityStripeDebugBinding>() {

    override fun confViews() {
        // The dialog is hidden only in onTerminalInit; the location and Bluetooth callbacks hand
        // control to the view model without hiding it here.
        showProgressDialog()
        StripeUtils.initTerminal(this, object : StripeUtils.InitCallback {
            override fun onTerminalInit() {
                hideProgressDialog()
            }

            override fun onLocationNotAvailable() {
                viewModel.onLocationNotAvailable()
            }

            override fun onBluetoothPermissionDenied() {
                viewModel.onBluetoothPermissionDenied()
            }
        })

        // Back from the header goes through the view model instead of finishing the activity
        // directly.
        binding.header.setListener {
            viewModel.backPressed()
        }
        binding.cardType.setOnClickListener {
            viewModel.onCardTypeClicked()
        }
        binding.readerUpdateType.setOnClickListener {
            viewModel.onUpdateTypeClicked()
        }
        binding.disconnect.setOnClickListener {
            viewModel.onDisconnectClicked()
        }
        binding.clearLastConnectedDeviceId.setOnClickListener {
            viewModel.onClearClicked()
        }
        binding.useSimulatedReader.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onIsSimulatedChecked(isChecked)
        }
    }

    override fun observeViewModel() {
        viewModel.selectedCardType.observe(this) {
            binding.cardType.text = it
        }
        viewModel.selectedReaderUpdateType.observe(this) {
            binding.readerUpdateType.text = it
        }
        viewModel.isSimulated.observe(this) {
            // Skipping a value the switch already shows means a user's own tap, after
            // round-tripping through the view model, is not written back onto the switch.
            if (it != binding.useSimulatedReader.isChecked) {
                binding.useSimulatedReader.setCheckedWithoutNotify(it)
            }
        }
    }

    @LayoutRes
    override fun layoutRes() = R.layout.activity_stripe_debug
}
