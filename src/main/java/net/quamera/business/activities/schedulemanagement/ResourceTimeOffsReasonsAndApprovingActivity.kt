/*
 * Screen for picking a time-off reason and setting an approve toggle. Picker changes, toggle
 * changes, OK and back are sent to ResourceTimeOffsReasonsAndApprovingViewModel. The view model in
 * turn supplies the picker values, the selected reason and the approve state.
 */
package net.quamera.business.activities.schedulemanagement

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityResourceTimeOffReasonAndApprovingBinding
import net.quamera.business.mvvm.schedulemanagement.ResourceTimeOffsReasonsAndApprovingViewModel

class ResourceTimeOffsReasonsAndApprovingActivity : BaseBindingViewModelActivity<ResourceTimeOffsReasonsAndApprovingViewModel,
        ActivityResourceTimeOffReasonAndApprovingBinding>() {

    override fun layoutRes(): Int {
        return R.layout.activity_resource_time_off_reason_and_approving
    }

    override fun confViews() {
        binding.header.setListener{viewModel.backPressed()}
        binding.ok.setOnClickListener { viewModel.onOkClicked() }
        // The newly picked value goes straight to onReasonSelected.
        binding.reasonPicker.setOnValueChangeListener { viewModel.onReasonSelected(it) }
        binding.approve.setOnCheckedChangeListener { _, b ->
            viewModel.onApproveChecked(b)
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            reasonsPickerData.observe(this@ResourceTimeOffsReasonsAndApprovingActivity, { binding.reasonPicker.setPickableValues(it) })
            selectedReasonData.observe(this@ResourceTimeOffsReasonsAndApprovingActivity, { binding.reasonPicker.select(it, false) })
            // This uses setCheckedWithoutNotify rather than the listener set in confViews, so
            // state coming from the view model is not meant to go back through onApproveChecked.
            approvingState.observe(this@ResourceTimeOffsReasonsAndApprovingActivity, { binding.approve.setCheckedWithoutNotify(it) })
        }
    }
}
