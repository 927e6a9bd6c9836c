/*
 * Binds a two-option picker screen to TwoOptionsPickerViewModel. confViews forwards back, option
 * switches, picker value changes and save clicks to the view model. observeViewModel pushes the
 * title, both option labels and the selected option's picker state back into the views, selecting
 * the option without notifying its listener.
 */
package net.quamera.business.activities

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityTwoOptionsPickerBinding
import net.quamera.business.mvvm.TwoOptionsPickerViewModel

class TwoOptionsPickerActivity : BaseBindingViewModelActivity<TwoOptionsPickerViewModel,
        ActivityTwoOptionsPickerBinding>() {

    override fun layoutRes() = R.layout.activity_two_options_picker

    override fun confViews() {
        binding.header.setListener {
            viewModel.backPressed()
        }
        binding.optionSelector.setOptionSelectorListener {
            viewModel.optionChanged(it)
        }
        binding.picker.setOnValueChangeListener {
            viewModel.pickerValueChanged(it)
        }
        binding.save.setOnClickListener {
            viewModel.saveClicked()
        }
    }

    override fun observeViewModel() {
        viewModel.title.observe(this@TwoOptionsPickerActivity) {
            binding.header.setText(it)
        }
        viewModel.optionsTitles.observe(this@TwoOptionsPickerActivity) {
            binding.optionSelector.setOptionLabel(0, it.first)
            binding.optionSelector.setOptionLabel(1, it.second)
        }
        viewModel.selectedOption.observe(this@TwoOptionsPickerActivity) {
            binding.optionSelector.selectOptionWithoutNotify(it.index)
            // The picker's value list is replaced only when the choices differ. Otherwise only the
            // position is moved, and nothing is done when it already matches, so repeated
            // emissions of the same state don't reset the picker.
            if (binding.picker.pickableValues != it.pickerChoices) {
                binding.picker.setPickableValues(it.pickerChoices, it.pickerSelected)
            } else if (binding.picker.currentPosition != it.pickerSelected) {
                binding.picker.select(it.pickerSelected, false)
            }
        }
    }
}
