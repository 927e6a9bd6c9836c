/*
 * Screen for choosing an expiration, either "never" or a picked date, that relays widget events to
 * EditExpirationDateViewModel and mirrors its LiveData back into the widgets. confViews sends
 * input to the view model and observeViewModel pushes state back, so the state lives in the view
 * model.
 */
package net.quamera.business.activities

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityEditExpirationDateBinding
import net.quamera.business.mvvm.EditExpirationDateViewModel

class EditExpirationDateActivity : BaseBindingViewModelActivity<EditExpirationDateViewModel, ActivityEditExpirationDateBinding>() {

    override fun layoutRes() = R.layout.activity_edit_expiration_date

    override fun confViews() {
        binding.header.setListener{ backPressed() }

        binding.never.setOnCheckedChangeListener{ _, isChecked -> viewModel.onNeverCheckedChange(isChecked) }
        binding.selectDate.setOnCheckedChangeListener{ _, isChecked -> viewModel.onDateCheckedChange(isChecked) }
        // The picked value is force-unwrapped, so a null date from the picker throws before
        // reaching onDateChanged.
        binding.picker.setDatePickerListener { viewModel.onDateChanged(it!!) }
        binding.okButton.setOnClickListener { viewModel.onOkClicked() }
    }

    override fun observeViewModel() {
        viewModel.title.observe(this, { binding.header.text = it })
        viewModel.neverLabel.observe(this, { binding.never.text = it })
        viewModel.dateLabel.observe(this, { binding.selectDate.text = it })
        // Setting isChecked here fires the checked-change listeners from confViews when the state
        // changes, so the view model receives its own state back.
        viewModel.neverSelected.observe(this, { binding.never.isChecked = it!! })
        viewModel.dateSelected.observe(this, { binding.selectDate.isChecked = it!! })

        // GONE removes the picker from layout entirely, letting the surrounding views close the
        // gap.
        viewModel.pickerVisible.observe(this, { binding.picker.visibility = if (it!!) View.VISIBLE else View.GONE })
        viewModel.pickerParams.observe(this, { binding.picker.assign(it) })
    }
}
