/*
 * Shows a two-option selection screen driven by OneOfTwoSelectionViewModel. The header's listener
 * goes back and the OK button hands off to the view model. The header text and both option views
 * are refreshed from values observed with this activity as owner.
 */
package net.quamera.business.activities

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityOneOfTwoSelectionBinding
import net.quamera.business.mvvm.OneOfTwoSelectionViewModel

open class OneOfTwoSelectionActivity<T> : BaseBindingViewModelActivity<OneOfTwoSelectionViewModel, ActivityOneOfTwoSelectionBinding>() {

    override fun layoutRes(): Int = R.layout.activity_one_of_two_selection

    override fun confViews() = with(binding) {
        header.setListener {
            backPressed()
        }
        okButton.setOnClickListener {
            viewModel.onOkClicked()
        }
    }

    /**
     * The qualified this@OneOfTwoSelectionActivity is needed here because inside with(viewModel) a
     * bare this would be the view model.
     */
    override fun observeViewModel() = with(viewModel) {
        header.observe(this@OneOfTwoSelectionActivity) {
            binding.header.setText(it)
        }
        firstOptionParams.observe(this@OneOfTwoSelectionActivity) {
            binding.firstOption.assign(it)
        }
        secondOptionParams.observe(this@OneOfTwoSelectionActivity) {
            binding.secondOption.assign(it)
        }
    }
}
