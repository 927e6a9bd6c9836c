package net.quamera.business.activities

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityPolicySetupBinding
import net.quamera.business.mvvm.PolicySetupViewModel
import net.quamera.business.utils.AfterTextSingleTextWatcher

class PolicySetupActivity : BaseBindingViewModelActivity<PolicySetupViewModel, ActivityPolicySetupBinding>() {

    override fun layoutRes(): Int = R.layout.activity_policy_setup

    override fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        // Every edit sends the whole current text to the view model, so it always holds the latest
        // input.
        binding.policyInput.addTextChangedListener(
            AfterTextSingleTextWatcher { editable ->
                viewModel.updatePolicy(editable.toString())
            }
        )
        binding.save.setOnClickListener { viewModel.onSaveClicked() }
    }

    override fun observeViewModel() {
        viewModel.header.observe(this) { binding.header.setText(it) }
        viewModel.policyHeadline.observe(this) { binding.policyHeadline.text = it }
        viewModel.policyLabel.observe(this) { binding.policyInput.setHintAndLabel(it) }
        // Typed text flows back here through the view model, so writing it only when new keeps the
        // watcher from re-firing and the cursor in place.
        viewModel.policy.observe(this) { binding.policyInput.setTextIfNew(it) }
    }
}
