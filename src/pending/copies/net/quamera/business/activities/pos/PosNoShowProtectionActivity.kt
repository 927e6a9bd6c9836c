/*
 * Shows and edits the point-of-sale no-show protection screen, with a header switch, a cancel-time
 * stepper, a feature list and action buttons. User events travel one way: confViews turns header,
 * click and stepper callbacks into view-model calls. State travels back the other way:
 * observeViewModel binds each view-model LiveData to one view's visibility, content, colour or
 * enabled flag. The activity keeps no state of its own, so all screen logic lives in the view
 * model.
 */
package net.quamera.business.activities.pos

import android.view.View
import androidx.core.view.updatePadding
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPosNoShowProtectionBinding
import net.quamera.business.mvvm.pos.PosNoShowProtectionViewModel
import net.quamera.business.views.header.HeaderWithSwitchView
import net.quamera.business.views.TimeDeltaChangeWithDescriptionView

class PosNoShowProtectionActivity :
    BaseBindingViewModelActivity<PosNoShowProtectionViewModel, ActivityPosNoShowProtectionBinding>() {

    override fun layoutRes() = R.layout.activity_pos_no_show_protection

    override fun confViews() {
        // Back goes to the activity's backPressed, while the switch toggle goes to the view model.
        binding.header.setListener(object : HeaderWithSwitchView.Listener {
            override fun onBackClicked() {
                backPressed()
            }

            override fun onRightSwitchCheckChanged(checked: Boolean) {
                viewModel.onHeaderSwitchCheckChanged(checked)
            }
        })
        // The settings row and the enable button at the end of this method both call
        // openNoShowProtectionSettings.
        binding.settings.setOnClickListener { viewModel.openNoShowProtectionSettings() }
        // The stepper only reports increase or decrease, and the new value comes back through
        // noShowCancelTimeParams, observed below.
        binding.noShowCancelTime.setNewListener(object : TimeDeltaChangeWithDescriptionView.NewListener {

            override fun onTimeDeltaIncrease() {
                viewModel.onTimeDeltaIncrease()
            }

            override fun onTimeDeltaDecrease() {
                viewModel.onTimeDeltaDecrease()
            }
        })
        binding.cancellationPolicy.setOnClickListener {
            viewModel.onCancellationPolicyCLicked()
        }
        binding.trusted.setOnClickListener {
            viewModel.onTrustedClientClicked()
        }
        binding.save.setOnClickListener {
            viewModel.onSavedClicked()
        }
        // Extra top padding for the description when the header title wraps to several lines
        binding.description.post {
            if (binding.header.headerLineCount > 1) {
                binding.description.let {
                    // Padding is only ever added here and is never reset if the title later fits
                    // on one line.
                    it.updatePadding(top = resources.getDimensionPixelSize(R.dimen.offset_12dp))
                }
            }
        }
        binding.enable.setOnClickListener { viewModel.openNoShowProtectionSettings() }
    }

    /**
     * Only the header receives the top inset, and the rest of the layout is not padded here.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    override fun observeViewModel() {
        viewModel.headerSwitchChecked.observe(this) {
            binding.header.setSwitchChecked(it)
        }
        viewModel.headerSwitchVisibility.observe(this) {
            binding.header.setSwitchVisibility(it)
        }
        viewModel.descriptionVisibility.observe(this) {
            // Each Boolean visibility maps to VISIBLE or GONE, so hidden sections take no space
            // and the layout collapses around them.
            binding.description.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.backgroundColor.observe(this) {
            binding.root.setBackgroundColor(it)
        }
        viewModel.scrollViewVisibility.observe(this) {
            binding.scrollView.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.noShowCancelTimeVisibility.observe(this) {
            binding.noShowCancelTime.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.noShowCancelTimeParams.observe(this) {
            // The stepper's displayed value and description are replaced wholesale from the params
            // after every view-model change.
            binding.noShowCancelTime.assign(it)
        }
        viewModel.enableRecyclerViewVisibility.observe(this) {
            binding.enableRecyclerView.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.enableFeatureRecyclerViewParams.observe(this) {
            binding.enableRecyclerView.assign(it)
        }
        viewModel.settingsVisibility.observe(this) {
            binding.settings.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.cancellationPolicyVisibility.observe(this) {
            binding.cancellationPolicy.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.trustedVisibility.observe(this) {
            binding.trusted.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.enableDescriptionVisibility.observe(this) {
            binding.enableDescription.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.enableVisibility.observe(this) {
            binding.enable.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.saveVisibility.observe(this) {
            binding.save.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Visibility and enabled state are separate streams, so the save button can be shown but
        // disabled.
        viewModel.saveEnabled.observe(this) {
            binding.save.isEnabled = it
        }
    }
}
