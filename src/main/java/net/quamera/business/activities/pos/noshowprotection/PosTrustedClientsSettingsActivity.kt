/*
 * Binds the trusted-clients settings layout to its view model. The number field reports changes to
 * the view model, and the view model's waiveAmount is written back into that field. Save, back and
 * hint clicks are all forwarded to the view model or to the activity.
 */
package net.quamera.business.activities.pos.noshowprotection

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPosTrustedClientsSettingsBinding
import net.quamera.business.mvvm.pos.noshowprotection.PosTrustedClientsSettingsViewModel
import net.quamera.business.views.header.HeaderWithHintView

class PosTrustedClientsSettingsActivity : BaseBindingViewModelActivity<PosTrustedClientsSettingsViewModel, ActivityPosTrustedClientsSettingsBinding>() {

    /**
     * Wires the header's back and hint callbacks, the number field's change listener and the save
     * button; decimal format is switched off on the number field.
     */
    override fun confViews() {

        binding.header.setListener(object : HeaderWithHintView.Listener {

            override fun onBackClicked() {
                backPressed()
            }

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

    /**
     * Observed with the activity as lifecycle owner, so updates reach the field only while the
     * activity is active.
     */
    override fun observeViewModel() {
        viewModel.waiveAmount.observe(this) {
            binding.numberChange.setNumber(it)
        }
    }

    override fun layoutRes() = R.layout.activity_pos_trusted_clients_settings
}
