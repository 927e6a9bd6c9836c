/*
 * Runs a dialog-style screen with a content view, a labelled switch and a primary action button.
 * confViews sends user input to the view model: switch toggles, primary clicks, and root taps,
 * which run the back-press action. observeViewModel pushes each LiveData value back into its view.
 */
package net.quamera.business.activities.dialogs

import androidx.annotation.LayoutRes
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityConfirmWithSwitchDialogBinding
import net.quamera.business.mvvm.dialogs.ConfirmWithSwitchDialogViewModel

class ConfirmWithSwitchDialogActivity :
    BaseBindingViewModelActivity<ConfirmWithSwitchDialogViewModel, ActivityConfirmWithSwitchDialogBinding>() {

    @LayoutRes
    override fun layoutRes(): Int {
        return R.layout.activity_confirm_with_switch_dialog
    }

    override fun confViews() {
        with(binding) {
            // A tap on the root view is handled the same as a back press.
            root.setOnClickListener {
                onBackPressedAction()
            }

            optionSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onSwitchStateChanged(isChecked)
            }

            primaryAction.setOnClickListener {
                viewModel.onPrimaryActionClicked()
            }
        }
    }

    override fun observeViewModel() {
        viewModel.content.observe(this) {
            // The !! makes a null content value throw rather than being passed on to assign.
            binding.contentView.assign(it!!)
        }

        viewModel.primaryActionText.observe(this) {
            binding.primaryAction.text = it
        }

        viewModel.switchLabel.observe(this) {
            binding.optionSwitch.text = it
        }

        viewModel.switchState.observe(this) {
            // A null switch state throws here because of the !!.
            binding.optionSwitch.setCheckedWithoutNotification(it!!)
        }
    }
}
