/*
 * Runs the trusted-clients settings screen through a data-binding layout and
 * PosTrustedClientsSettingsViewModel. confViews connects the header's back and hint actions, the
 * number control and the save button to the view model. observeViewModel writes waiveAmount back
 * into the same control, so that control both reports edits and shows the current amount.
 */
package net.quamera.business.activities.pos

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPosTrustedClientsSettingsBinding
import net.quamera.business.mvvm.pos.PosTrustedClientsSettingsViewModel
import net.quamera.business.views.header.HeaderWithHintView

class PosTrustedClientsSettingsActivity : BaseBindingViewModelActivity<PosTrustedClientsSettingsViewModel, ActivityPosTrustedClientsSettingsBinding>() {
    override fun layoutRes(): Int = R.layout.activity_pos_trusted_clients_settings

    override fun confViews() {
        binding.header.setListener(object :
            HeaderWithHintView.Listener {
            override fun onBackClicked() = backPressed()

            override fun onHintClicked() {
                viewModel.onHintClicked()
            }
        })
        binding.numberChange.setNumberChangeListener {
                viewModel.onNumberChanged(it)
            }
        binding.numberChange.setDecimalFormat(false)
        binding.save.setOnClickListener {
            viewModel.onSaveClicked()
        }
    }

    override fun observeViewModel() {
        // Observing with the activity as lifecycle owner delivers values only while it is active
        // and stops when it is destroyed.
        viewModel.waiveAmount.observe(this) { value ->
            binding.numberChange.setNumber(value)
        }
    }
}
